/*
 * Receives the user info reply for the profile fragment. On success it stores the user and redraws
 * it, and on either outcome it stops the pull-to-refresh spinner.
 */
package app.mine.ui;

import android.content.Context;
import android.util.Log;

import com.peltemex.city.beans.UserBean;

import app.city.api.HttpCallback;

public class UserInfoCallback extends HttpCallback<UserBean> {
    private final MineFragment fragment;

    public UserInfoCallback(MineFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserBean user) {
        // setUser must come before refreshUser, because refreshUser draws the stored user.
        fragment.setUser(user);
        fragment.refreshUser();
        fragment.getRefreshLayout().finishRefresh();
    }

    @Override
    public void onError(Throwable e, String msg) {
        // On error the user shown before stays on screen.
        Log.e("applog", "onError: e:"+e+" msg:"+msg);
        fragment.getRefreshLayout().finishRefresh();
    }
}
