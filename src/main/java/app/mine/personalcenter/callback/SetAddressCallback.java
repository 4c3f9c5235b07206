/*
 * HTTP result handler for an address update. Success logs and reloads the user info through the
 * activity's static loadUserInfo, so the screen shows the stored address.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.util.Log;

import com.peltemex.city.mine.personalcenter.UserInfoActivity;

import app.city.api.HttpCallback;

public class SetAddressCallback extends HttpCallback<Object> {
   public final UserInfoActivity activity;

   public SetAddressCallback(UserInfoActivity activity, Context context) {
      super(context);
      this.activity = activity;
   }

   @Override
   public void onSuccess(Object callbackMessage) {
      Log.e("mamz", "onSuccess:");
      UserInfoActivity.loadUserInfo(activity);
   }

   @Override
   public void onError(Throwable e, String msg) {
      Log.e("mamz", "onError: e:" + e + " msg:" + msg);
      // The address-failed toast appears only when a throwable is present; an error with only a
      // message is just logged.
      if (e != null) {
         activity.showToast("设置地址失败");
      }
   }

}
