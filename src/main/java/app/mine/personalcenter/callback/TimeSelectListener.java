/*
 * Handles a confirmed date in the user-info time picker. It formats the date and sends the
 * resulting string to the activity's static updateBirthday.
 */
package app.mine.personalcenter.callback;

import android.util.Log;
import android.view.View;

import com.peltemex.city.mine.personalcenter.UserInfoActivity;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

public class TimeSelectListener implements OnTimeSelectListener {
   public final UserInfoActivity activity;

   public TimeSelectListener(UserInfoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onTimeSelect(Date date, View v) {
      Log.i("pvTime", "onTimeSelect");
      // The string's shape depends entirely on the activity's dateFormat field, so changing that
      // pattern changes what updateBirthday receives.
      String time = activity.dateFormat.format(date);
      UserInfoActivity.updateBirthday(activity, time);
   }
}
