/*
 * Handles the reply to setting the birthday. Success reloads the user info on the activity, and an
 * error shows a birthday-failed toast only when an exception object is present.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.util.Log;

import com.peltemex.city.mine.personalcenter.UserInfoActivity;

import app.city.api.HttpCallback;

public class UserInfoBirthdayCallback extends HttpCallback<Object> {
    public final UserInfoActivity activity;

    public UserInfoBirthdayCallback(UserInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object ret) {
        Log.e("mamz", "onSuccess:");
        UserInfoActivity.loadUserInfo(activity);
    }

    @Override
    public void onError(Throwable e, String msg) {
        Log.e("mamz", "onError: e:" + e + " msg:" + msg);
        // A message without an exception is only logged, so no toast appears in that case.
        if (e != null) {
            activity.showToast("设置生日失败");
        }

    }

}
