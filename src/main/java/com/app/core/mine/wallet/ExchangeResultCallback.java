package com.app.core.mine.wallet;

import android.content.Context;

import com.peltemex.city.beans.ExpireDateBean;
import com.peltemex.city.mine.wallet.WalletActivity;

import app.city.api.HttpCallback;

/**
 * After an exchange: the success dialog with the membership's new end, and the figures reloaded;
 * a refusal shows the server's message.
 */
public class ExchangeResultCallback extends HttpCallback<ExpireDateBean> {
    private final WalletActivity activity;

    public ExchangeResultCallback(WalletActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ExpireDateBean result) {
        WalletActivity.notifyExchangeSuccess(activity, result.getVip_end());
        activity.loadWalletHome();
        activity.loadExchangeVipDay();
    }

    @Override
    public void onError(Throwable e, String msg) {
        activity.showToast(msg);
    }
}
