package com.app.core.mine.wallet;

import android.content.Context;

import com.peltemex.city.beans.ExchangeVipDayBean;
import com.peltemex.city.mine.wallet.WalletActivity;

import app.city.api.HttpCallback;

/**
 * Keeps how many membership days the balance can buy, for the exchange dialog.
 */
public class ExchangeVipDayCallback extends HttpCallback<ExchangeVipDayBean> {
    private final WalletActivity activity;

    public ExchangeVipDayCallback(WalletActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ExchangeVipDayBean bean) {
        WalletActivity.setExchangeVipDay(activity, bean);
    }
}
