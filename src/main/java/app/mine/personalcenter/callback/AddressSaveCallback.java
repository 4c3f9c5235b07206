/*
 * Handles the reply to saving the user's address. A success reloads the user info on the activity,
 * and an error shows an "address save failed" toast only when an exception object comes with it.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.util.Log;

import com.peltemex.city.mine.personalcenter.UserInfoActivity;

import app.city.api.HttpCallback;

public class AddressSaveCallback extends HttpCallback<Object> {
    public final UserInfoActivity activity;

    public AddressSaveCallback(UserInfoActivity activity, Context context) {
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
        // A null exception with only a message gives no toast; the failure then shows up in the
        // log alone.
        if (e != null) {
            activity.showToast("设置地址失败");
        }

    }

}
