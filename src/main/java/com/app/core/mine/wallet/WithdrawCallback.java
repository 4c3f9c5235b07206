package com.app.core.mine.wallet;

import android.content.Context;

import com.peltemex.city.mine.wallet.WithdrawBaseActivity;

import app.city.api.HttpCallback;

/**
 * A withdraw request: on success the amount is cleared and the balance reloaded; either way the
 * user is told.
 */
public class WithdrawCallback extends HttpCallback<Object> {
    private final WithdrawBaseActivity activity;

    public WithdrawCallback(WithdrawBaseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showToast("提现申请已提交");
        activity.moneyEdit.setText("");
        activity.loadHomeData();
    }

    @Override
    public void onError(Throwable e, String msg) {
        activity.showToast(msg);
    }
}
