/*
 * Supplies the base withdraw page with its title and with the user's own home data, fetched by the
 * withdraw-home request.
 */
package com.peltemex.city.mine.wallet;

import com.peltemex.city.beans.WalletWithdrawHomeBean;

import app.city.api.ApiClient;
import app.city.api.HttpCallback;

/**
 * The user's own withdraw page; its home data (balance and payout account) is
 * /my_wallet/extractIndex.
 */
public class PersonalWithdrawActivity extends WithdrawBaseActivity {

    @Override
    public String getPageTitle() {
        return "提现";
    }

    @Override
    public void loadHomeData() {
        ApiClient.fetchWithdrawHome(getApplicationContext(), new HttpCallback<WalletWithdrawHomeBean>(getApplicationContext()) {
            @Override
            public void onSuccess(WalletWithdrawHomeBean bean) {
                // The whole response is kept in the inherited homeBean before the balance and the
                // getZfb() value are shown; nothing here runs on a failed request.
                homeBean = bean;
                currentBalanceText.setText(bean.getBalance());
                zfbAccountText.setText(bean.getZfb());
            }
        });
    }
}
