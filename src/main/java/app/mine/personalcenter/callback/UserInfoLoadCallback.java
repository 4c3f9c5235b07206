/*
 * Handles the user-info load response. A non-null bean is stored on the activity and then
 * displayed; errors are only logged.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.util.Log;

import com.peltemex.city.beans.HomeUserInfoBean;
import com.peltemex.city.mine.personalcenter.UserInfoActivity;

import app.city.api.HttpCallback;

public class UserInfoLoadCallback extends HttpCallback<HomeUserInfoBean> {
   public final UserInfoActivity activity;

   public UserInfoLoadCallback(UserInfoActivity activity, Context context) {
      super(context);
      this.activity = activity;
   }

   @Override
   public void onSuccess(HomeUserInfoBean callbackMessage) {
      // A null body is ignored. Otherwise the bean is stored with setUserInfo before showUserInfo
      // displays it.
      if (callbackMessage != null) {
         UserInfoActivity.setUserInfo(activity, callbackMessage);
         UserInfoActivity.showUserInfo(activity, callbackMessage);
      }
   }

   @Override
   public void onError(Throwable e, String msg) {
      // Neither the throwable nor the message is logged, and the screen keeps whatever it already
      // showed.
      Log.e("mamz", "onFailure: ");
   }
}
