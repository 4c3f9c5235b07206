package app.city.core.mine.member;

import android.content.Context;

import com.peltemex.city.mine.member.MemberActivity1;

import app.city.api.ApiClient;
import app.city.api.HttpCallback;

/**
 * Membership bought from the balance: says so and reloads the balance and end date. A refusal
 * (a short balance) shows the server's message.
 */
public class PurchaseCallback extends HttpCallback<Object> {
    private final MemberActivity1 activity;

    public PurchaseCallback(MemberActivity1 activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showToast("开通成功");
        ApiClient.fetchUserInfo(context, new BalanceLoadCallback(activity, context));
    }

    @Override
    public void onError(Throwable e, String msg) {
        activity.showToast(msg != null ? msg : "开通失败");
    }
}
