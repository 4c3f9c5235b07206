package com.app.core.mine.wallet;

import android.content.Context;

import com.peltemex.city.beans.UserBean;
import com.peltemex.city.mine.wallet.WalletActivity;

import app.city.api.HttpCallback;
import app.ui.widgets.AppPrefs;

/**
 * Stores the fresh user, so the stored balance the page shows first is current, and shows its
 * balance.
 */
public class MoneyInfoCallback extends HttpCallback<UserBean> {
    private final WalletActivity activity;

    public MoneyInfoCallback(WalletActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserBean user) {
        AppPrefs.saveUser(context, user);
        WalletActivity.getMoneyLayout(activity).setTopMoney(user.getBalance());
    }
}
