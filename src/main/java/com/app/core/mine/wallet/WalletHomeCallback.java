/*
 * Fills the money layout's top, left and right figures from the wallet home response, then ends
 * the pull-to-refresh as successful. An error ends it as failed and leaves the figures unchanged.
 */
package com.app.core.mine.wallet;

import android.content.Context;

import com.peltemex.city.beans.WalletHomeBean;
import com.peltemex.city.mine.wallet.WalletActivity;

import app.city.api.HttpCallback;

/**
 * Shows the balance and today's goods and promotion income; ends a pull to refresh either way.
 */
public class WalletHomeCallback extends HttpCallback<WalletHomeBean> {
    private final WalletActivity activity;

    public WalletHomeCallback(WalletActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(WalletHomeBean home) {
        WalletActivity.getMoneyLayout(activity).setTopMoney(home.getBalance());
        WalletActivity.getMoneyLayout(activity).setLeftMoney(home.getToday_goods_income());
        WalletActivity.getMoneyLayout(activity).setRightMoney(home.getToday_share_income());
        // The refresh ends only after all three figures are set, so the header closes over the
        // updated numbers.
        WalletActivity.getRefreshLayout(activity).finishRefresh();
    }

    @Override
    public void onError(Throwable e, String msg) {
        // The false argument marks the refresh as failed. No toast is shown, so the error message
        // is dropped.
        WalletActivity.getRefreshLayout(activity).finishRefresh(false);
    }
}
