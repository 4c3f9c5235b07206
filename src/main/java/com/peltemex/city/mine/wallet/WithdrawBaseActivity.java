/*
 * Forms the base screen for withdrawing balance to a saved account; subclasses supply the page
 * title and load the home data. onCreate binds the views and handlers, attaches the amount
 * watcher, and calls loadHomeData last, so every field is bound by then. Until homeBean is set,
 * the withdraw-all and withdraw buttons do nothing, and the account screen opens with an empty
 * account. The account screen's new value comes back through onActivityResult.
 */
package com.peltemex.city.mine.wallet;

import androidx.annotation.Nullable;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.beans.WalletWithdrawHomeBean;
import com.peltemex.city.view.CommonTitleBar;

import com.app.core.dialog.MessageDialog;
import com.app.core.mine.wallet.AmountWatcher;
import com.app.core.mine.wallet.WithdrawCallback;
import app.city.api.ApiClient;
import app.client.common.ActivityHelper;

public abstract class WithdrawBaseActivity extends BaseActivity {

    /**
     * Used both when opening ZfbAccountActivity and when matching its result, so the two always
     * agree.
     */
    public static final int REQUEST_CODE_ACCOUNT = 11; // 支付宝账号请求码

    public Dialog dialog;

    public Dialog withdrawNoticeDialog;


    public View withdrawAllView;
    public View withdrawView;
    public TextView currentBalanceText; // 当前余额
    public TextView zfbAccountText; // 提现账号
    public EditText moneyEdit; // 提现金额



    public WalletWithdrawHomeBean homeBean;

    private void showWithdrawNotice() {
        // Built on the first tap and reused afterwards, so each activity instance creates the
        // notice at most once.
        if (withdrawNoticeDialog == null) {
            withdrawNoticeDialog = new MessageDialog(this)
                    .title("提现说明")
                    .message((CharSequence) "1、提现将扣除2%手续费\n2、提现后24小时内到账\n3、切记要填支付宝帐号，不是昵称\n4、每次提现金额不能小于¥100")
                    .button("我知道了");

        }
        withdrawNoticeDialog.show();
    }

    // Accessor used by the amount watcher
    public static View getWithdrawView(WithdrawBaseActivity activity) {
        return activity.withdrawView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When this code returns RESULT_OK, data must carry "account". Before home data loads only
        // the text shows it; the home data then brings the saved account.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ACCOUNT) {
            String account = data.getStringExtra("account");
            if (homeBean != null) {
                // Keeps homeBean in step, so reopening the account screen starts from the new
                // account.
                homeBean.setZfb(account);
            }
            zfbAccountText.setText(account);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agent_withdraw_activity);
        initToolbar();
        initStatusBar();


        ActivityHelper.attach(this);

        CommonTitleBar commonTitleBar = findViewById(R.id.toolbar);
        commonTitleBar.setTitle(getPageTitle());
        commonTitleBar.setRightTextViewClickable(true);
        // The title bar's right text opens the withdrawal notice.
        commonTitleBar.setRightTextViewClickListener(listener -> {
            showWithdrawNotice();
        });

        zfbAccountText = findViewById(R.id.zfb_account);
        withdrawAllView = findViewById(R.id.withdraw_all);
        withdrawView = findViewById(R.id.withdraw);
        currentBalanceText = findViewById(R.id.current_balance);
        moneyEdit = findViewById(R.id.money);

        findViewById(R.id.account_layout).setOnClickListener(view -> {
            // Passes an empty account before home data exists; the result comes back under
            // REQUEST_CODE_ACCOUNT.
            ZfbAccountActivity.start(this, homeBean == null? "":homeBean.getZfb(), REQUEST_CODE_ACCOUNT);
        });

        withdrawAllView.setOnClickListener(view -> {
            if (homeBean == null) {
                return;
            }
            moneyEdit.setText(homeBean.getBalance()); // 全部提现
        });

        withdrawView.setOnClickListener(view -> { // 立即提现
            if (homeBean == null) {
                return;
            }
            // Both floats are promoted to double before the offset is subtracted; example: balance
            // "50", amount "50" gives 49.9999999 > 50, false, so it proceeds, while "50.01"
            // exceeds 50 and shows the toast.
            if (Float.valueOf(moneyEdit.getText().toString())-0.0000001 > Float.valueOf(homeBean.getBalance())) {
                showToast("提现金额不能大于用户余额");
                return;
            }

            // The amount is sent exactly as typed.
            withdraw(moneyEdit.getText().toString());
        });

        moneyEdit.addTextChangedListener(new AmountWatcher(this));

        // Called last so the implementation finds every view and listener already in place.
        loadHomeData();

    }

    /**
     * Text placed on the CommonTitleBar during onCreate.
     */
    public abstract String getPageTitle();

    /**
     * Called once, at the end of onCreate.
     */
    public abstract void loadHomeData();

    @Override
    public void onResume() {
        super.onResume();

    }

    private void withdraw(String amount) { // 提现
        // The callback holds this activity and the application context.
        ApiClient.requestWithdraw(getApplicationContext(), amount, new WithdrawCallback(this, getApplicationContext()));
    }

}
