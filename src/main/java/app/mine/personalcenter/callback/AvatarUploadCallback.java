/*
 * Handles the reply to setting the avatar. Success reloads the user info so the screen reflects
 * the change, and an error shows a failure toast only when an exception object is present.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.util.Log;

import com.peltemex.city.mine.personalcenter.UserInfoActivity;

import app.city.api.HttpCallback;

public class AvatarUploadCallback extends HttpCallback<Object> {
    public final UserInfoActivity activity;

    public AvatarUploadCallback(UserInfoActivity activity, Context context) {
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
        // A message that arrives without an exception is only logged.
        if (e != null) {
            activity.showToast("设置头像失败");
        }

    }
}
