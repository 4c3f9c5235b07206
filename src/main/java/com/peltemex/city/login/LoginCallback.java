/*
 * Handles the login answer for LoginActivity. On success it stores the user, opens the message
 * socket, announces the change on RxBus and closes the screen with RESULT_OK. On failure it toasts
 * the server message or a default one.
 */
package com.peltemex.city.login;

import android.app.Activity;

import com.blankj.rxbus.RxBus;
import com.peltemex.city.beans.UserBean;

import app.city.api.HttpCallback;
import app.city.api.MessageSocket;
import app.ui.util.ToastUtil;
import app.ui.widgets.AppPrefs;

public class LoginCallback extends HttpCallback<UserBean> {
    private final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserBean user) {
        AppPrefs.saveUser(activity, user);
        MessageSocket.connect(activity);
        // The payload "login" tells subscribers of this tag which way the state changed;
        // SettingsActivity posts "logout" on the same tag.
        RxBus.getDefault().post("login", "user_login_state_changed");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(Throwable e, String msg) {
        ToastUtil.show(activity, msg != null ? msg : "登录失败，请检查网络");
    }
}
