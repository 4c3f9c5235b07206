/*
 * Reloads the user info after the request whether it succeeds or fails, so the screen is refreshed
 * in both cases.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.util.Log;

import com.peltemex.city.mine.personalcenter.UserInfoActivity;

import app.city.api.HttpCallback;

public class UserInfoRefreshCallback extends HttpCallback<Object> {
    public final UserInfoActivity activity;

    public UserInfoRefreshCallback(UserInfoActivity activity, Context context) {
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
        // An error still triggers the reload, and no toast is shown.
        UserInfoActivity.loadUserInfo(activity);
        Log.e("mamz", "onError: e:" + e + " msg:" + msg);
    }

}
