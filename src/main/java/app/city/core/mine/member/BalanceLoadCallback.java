/*
 * Takes the reloaded user after a purchase on MemberActivity1 and updates both the stored copy and
 * the screen.
 */
package app.city.core.mine.member;

import android.content.Context;

import com.peltemex.city.beans.UserBean;
import com.peltemex.city.mine.member.MemberActivity1;

import app.city.api.HttpCallback;
import app.ui.widgets.AppPrefs;

/**
 * Stores the reloaded user and shows its balance and membership end date.
 */
public class BalanceLoadCallback extends HttpCallback<UserBean> {
    private final MemberActivity1 activity;

    public BalanceLoadCallback(MemberActivity1 activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserBean user) {
        // Stored before the refresh below, which shows the membership end date.
        AppPrefs.saveUser(context, user);
        // The balance is shown as returned, e.g. 12.5 gives "余额：12.5".
        MemberActivity1.getBalanceView(activity).setText("余额：" + user.getBalance());
        MemberActivity1.refreshVipExpire(activity);
    }
}
