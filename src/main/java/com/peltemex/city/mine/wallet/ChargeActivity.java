/*
 * Lets the user top up the balance. The typed amount goes to the server as an Alipay order, and
 * the returned order is handed to the shared PayManager. The payment result comes back through the
 * PayListener methods, because the activity registers itself in onCreate and unregisters in
 * onDestroy. Success closes the page.
 */
package com.peltemex.city.mine.wallet;

import android.os.Bundle;
import android.widget.EditText;

import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.beans.AlipayResultBean;

import app.city.api.ApiClient;
import app.city.api.HttpCallback;
import app.city.core.pay.PayListener;
import app.city.core.pay.PayManager;

/**
 * 充值: an Alipay order for the typed amount (biz_type "1", a recharge) paid through PayManager.
 */
public class ChargeActivity extends BaseActivity implements PayListener {

    public EditText moneyEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charge_activity);
        initToolbar();

        moneyEdit = findViewById(R.id.money);
        // Registered here and removed in onDestroy, so the shared manager stops calling this page
        // once it is gone.
        PayManager.getInstance(getApplicationContext()).addListener(this);
        findViewById(R.id.charge).setOnClickListener(view -> charge(moneyEdit.getText().toString()));
    }

    private void charge(String money) {
        // The amount is sent exactly as typed, with no check here; a failure shows the callback's
        // message as a toast.
        ApiClient.createAlipayOrder(getApplicationContext(), money, "1", new HttpCallback<AlipayResultBean>(getApplicationContext()) {
            @Override
            public void onSuccess(AlipayResultBean order) {
                PayManager.getInstance(getApplicationContext()).payByAlipay(order);
            }

            @Override
            public void onError(Throwable e, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onPaySuccess() {
        showToast("充值成功");
        // The page closes only on success; cancel and failure leave it open for another try.
        finish();
    }

    @Override
    public void onPayCancel() {
        showToast("取消支付");
    }

    @Override
    public void onPayFailure() {
        showToast("支付失败");
    }

    @Override
    protected void onDestroy() {
        PayManager.getInstance(getApplicationContext()).removeListener(this);
        super.onDestroy();
    }
}
