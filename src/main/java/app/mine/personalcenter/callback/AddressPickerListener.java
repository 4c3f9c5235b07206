/*
 * Handles a confirmed choice in the province/city options picker on the user-info screen. It
 * resolves the chosen indices against the activity's province and city lists, shows both names in
 * the address text, and passes them to updateUserField.
 */
package app.mine.personalcenter.callback;

import android.view.View;

import com.peltemex.city.mine.personalcenter.UserInfoActivity;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class AddressPickerListener implements OnOptionsSelectListener {
   public final UserInfoActivity activity;

   public AddressPickerListener(UserInfoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onOptionsSelect(int options1, int options2, int options3, View v) {
      // The province is an empty string when the province list is empty; otherwise options1
      // indexes it directly.
      String province = UserInfoActivity
         .getProvinceList(activity).size() > 0 ?
         UserInfoActivity
            .getProvinceList(activity).get(options1).getPickerViewText() : "";

      // The city needs a non-empty outer list and a non-empty row at options1. options2 then picks
      // within that row, so options1 2 with options2 0 gives the first city of the third province.
      String city = UserInfoActivity
         .getCityNames(activity).size() > 0
         && UserInfoActivity
         .getCityNames(activity)
         .get(options1).size() > 0 ?
         UserInfoActivity
            .getCityNames(activity)
            .get(options1)
            .get(options2) : "";
      UserInfoActivity
         .getAddressText(activity).setText(province + "  " + city);
      UserInfoActivity.updateUserField(activity, province, city);
   }
}
