/*
 * Handles the reply to changing the nickname. Success shows the sent name on UserInfoActivity and
 * closes the input dialog, while an error shows the tip text and keeps the dialog open.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.peltemex.city.mine.personalcenter.UserInfoActivity;

import app.city.api.HttpCallback;

public class UserInfoNicknameCallback extends HttpCallback<Object> {
    public final UserInfoActivity activity;
    /**
     * The nickname that was sent, kept from construction so success can display it without reading
     * the input again.
     */
    public final String value;

    public UserInfoNicknameCallback(UserInfoActivity activity, Context context, String value) {
        super(context);
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onSuccess(Object ret) {
        Log.e("mamz", "onSuccess:");
        // The name is updated before the dialog is dismissed.
        UserInfoActivity.updateUsername(activity, value);
        UserInfoActivity.getInputDialog(activity).dismiss();
    }

    @Override
    public void onError(Throwable e, String msg) {
        Log.e("mamz", "onError: e:" + e + " msg:" + msg);
        // The dialog is not dismissed here, so the user can correct the name while the tip is
        // visible.
        UserInfoActivity.getTipText(activity).setVisibility(View.VISIBLE);
    }

}
