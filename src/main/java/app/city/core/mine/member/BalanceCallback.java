/*
 * Handles the answer to buying a membership from the balance on MemberActivity, with a toast
 * either way.
 */
package app.city.core.mine.member;

import android.content.Context;

import com.peltemex.city.mine.member.MemberActivity;

import app.city.api.HttpCallback;

/**
 * Membership bought from the balance: says so and reloads the end date.
 */
public class BalanceCallback extends HttpCallback<Object> {
    private final MemberActivity activity;

    public BalanceCallback(MemberActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showToast("开通成功");
        // Fetching the pay config again reloads the membership, so the end date shown matches the
        // server.
        MemberActivity.fetchPayConfigFor(activity);
    }

    @Override
    public void onError(Throwable e, String msg) {
        // Fixed text when the failure carries no server message.
        activity.showToast(msg != null ? msg : "开通失败");
    }
}
