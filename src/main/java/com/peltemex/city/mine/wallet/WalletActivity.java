/*
 * Runs the wallet home screen: a balance panel, buttons that lead to other wallet screens, and a
 * dialog that trades balance for membership days. onCreate binds the views and shows the locally
 * cached balance at once. It then starts the wallet home and user info requests. onResume fetches
 * the exchangeable day count each time the screen comes to the front. Each request gets a callback
 * built from this activity. The public static methods at the end let outside code reach the
 * refresh layout, money panel, background view, stored day count and success dialog. Exchanging
 * runs in this order: the dialog, then exchangeMembership, then its result callback.
 */
package com.peltemex.city.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.beans.ExchangeVipDayBean;
import com.peltemex.city.view.MoneyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.gyf.immersionbar.ImmersionBar;
import app.ui.widgets.AppPrefs;
import com.app.core.dialog.MessageDialog;
import app.ui.dialog.ConfirmDialogBuilder;
import com.app.core.mine.wallet.RefreshListener;
import com.app.core.mine.wallet.ExchangeVipDayCallback;
import com.app.core.mine.wallet.MoneyInfoCallback;
import com.app.core.mine.wallet.WalletHomeCallback;
import com.app.core.mine.wallet.ExchangeDialogListener;
import com.app.core.mine.wallet.ExchangeResultCallback;
import app.city.api.ApiClient;
import oss.upload.SingleClick;
import oss.upload.DensityUtils;
import app.client.common.ActivityHelper;

public class WalletActivity extends BaseActivity implements View.OnClickListener {

    public MoneyLayout moneyLayout;
    public View blueBackView; // 蓝色背景
    public SmartRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wallet);

        initToolbar();

        // Makes the status bar transparent with the status_bar view taking its space, and gives
        // the navigation bar a mainWhite colour with dark icons at 0.2 alpha.
        ImmersionBar.with(this).transparentStatusBar().navigationBarColorInt(getResources().getColor(R.color.mainWhite)).navigationBarDarkIcon(true,0.2f).statusBarView(R.id.status_bar).init();

        // Without a cached user the screen closes before any view is bound or any request is made,
        // so the later getUser call for the balance can rely on a non-null user.
        if (AppPrefs.getUser(getApplicationContext()) == null) {
            showLongToast("目前遇到一点小问题，我们会尽快解决");
            finish();
            return;
        }

        ActivityHelper.attach(this);

        refreshLayout = findViewById(R.id.smart_refresh_layout);
        moneyLayout = findViewById(R.id.money_layout);
        blueBackView = findViewById(R.id.blue_back1);


        moneyLayout.setTopText("账户余额");
        moneyLayout.setLeftText("今日商品");
        moneyLayout.setRightText("今日推广");
        ((TextView) moneyLayout.findViewById(R.id.title_top)).setTextColor(getResources().getColor(R.color.mainWhite));
        ((TextView) moneyLayout.findViewById(R.id.money_top)).setTextColor(getResources().getColor(R.color.mainWhite));
        ((TextView) moneyLayout.findViewById(R.id.aaaa)).setTextColor(getResources().getColor(R.color.mainWhite));
        ((TextView) moneyLayout.findViewById(R.id.title_left)).setTextColor(getResources().getColor(R.color.mainWhite));
        ((TextView) moneyLayout.findViewById(R.id.money_left)).setTextColor(getResources().getColor(R.color.mainWhite));
        ((TextView) moneyLayout.findViewById(R.id.left_dollar)).setTextColor(getResources().getColor(R.color.mainWhite));
        ((TextView) moneyLayout.findViewById(R.id.title_right)).setTextColor(getResources().getColor(R.color.mainWhite));
        ((TextView) moneyLayout.findViewById(R.id.money_right)).setTextColor(getResources().getColor(R.color.mainWhite));
        ((TextView) moneyLayout.findViewById(R.id.right_dollar)).setTextColor(getResources().getColor(R.color.mainWhite));

        // All eight views route to onClick below; an id added here needs a matching case there, or
        // taps on it do nothing.
        findViewById(R.id.flow).setOnClickListener(this);
        findViewById(R.id.charge).setOnClickListener(this);
        findViewById(R.id.wallet_delegate_charge).setOnClickListener(this);
        findViewById(R.id.wallet_member).setOnClickListener(this);
        findViewById(R.id.wallet_product_income).setOnClickListener(this);
        findViewById(R.id.wallet_video_income).setOnClickListener(this);
        findViewById(R.id.withdraw).setOnClickListener(this);
        findViewById(R.id.wallet_trading_rules).setOnClickListener(this);


        // Fills the balance from the cached user right away, before either request below has
        // answered.
        moneyLayout.setTopMoney(AppPrefs.getUser(getApplicationContext()).getBalance());

        refreshLayout.setOnMultiPurposeListener(new RefreshListener(this));

        // Both requests start back to back without waiting on each other; their callbacks get this
        // activity plus the application context and answer after onCreate has returned.
        loadWalletHome();
        loadMoneyInfo();

    }

    /**
     * Stays null until a bean is stored through setExchangeVipDay; while null, the exchange dialog
     * reports 0 days.
     */
    public ExchangeVipDayBean exchangeVipDay;

    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so the day count is fetched on first show and
        // again each time the screen returns to the foreground.
        loadExchangeVipDay();
    }

    /**
     * 获取钱包主数据
     */
    public void loadWalletHome() { // 获取钱包数据
        ApiClient.requestWalletHome(getApplicationContext(), new WalletHomeCallback(this, getApplicationContext()));
    }


    private void loadMoneyInfo() { // 获取收益数据
        ApiClient.fetchUserInfo(getApplicationContext(), new MoneyInfoCallback(this, getApplicationContext()));

    }

    public void loadExchangeVipDay() { // 获取可兑换的会员天数
        ApiClient.fetchExchangeableVipDays(this, new ExchangeVipDayCallback(this, getApplicationContext()));
    }



    private void showExchangeMembershipDialog() { // 兑换会员

        // Example: if the day-count response has not arrived yet, days is "0" and the message
        // offers 0 days.
        String days = exchangeVipDay == null ? "0" : exchangeVipDay.getDay();

        // Inflated with no parent because the dialog builder places the view, with 12dp and 24dp
        // first converted to pixels.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_exchange_membership_content, null);
        EditText edit = view.findViewById(R.id.edit);
        new ConfirmDialogBuilder(this)
                .title("兑换会员") // 标题
                .message("当前账户余额可兑换"+days+"天会员")
                .confirmText("立即兑换")
                .setCustomView(view, DensityUtils.dp2px(getApplicationContext(), 12f), DensityUtils.dp2px(getApplicationContext(), 24f)) // 内容
                .setOnConfirmListener(dialogView -> {
                    // Only the blank check trims; the untrimmed text, spaces included, is what
                    // exchangeMembership sends.
                    if (TextUtils.isEmpty(edit.getText().toString().trim())) {
                        showToast("兑换天数不能为空");
                        return;
                    }

                    exchangeMembership(edit.getText().toString());
                }).dialogListener(new ExchangeDialogListener(this,edit))
                .show();
    }

    private void exchangeMembership(String day) { // 兑换会员
        // The result callback holds this activity; notifyExchangeSuccess is the static entry point
        // that opens the success dialog with an expiry date.
        ApiClient.requestExchangeVip(getApplicationContext(), day, new ExchangeResultCallback(this, getApplicationContext()));
    }


    /**
     * Builds a new MessageDialog on every call and shows validDate after the expiry label.
     */
    private void showExchangeSuccessDialog(String validDate) { // 兑换
        new MessageDialog(this)
                .title("会员兑换成功")
                .message((CharSequence) ("会员到期："+validDate))
                .show();
    }

    @SingleClick
    @Override
    public void onClick(View v) { // 点击触发
        // Ids without a case are ignored; wallet_member opens the exchange dialog, and every other
        // case starts another activity.
        switch (v.getId()) {
            case R.id.flow: // 查看流水
                startActivity(new Intent(this, AccountFlowActivity.class));
                break;

            case R.id.charge: // 立即充值
                startActivity(new Intent(this, ChargeActivity.class));
                break;

            case R.id.withdraw: // 提现
                startActivity(new Intent(this, PersonalWithdrawActivity.class));
                break;

            case R.id.wallet_delegate_charge: // 代充
                startActivity(new Intent(this, DelegateCharge1Activity.class));
                break;

            case R.id.wallet_member: // 兑换
                showExchangeMembershipDialog();
                break;

            case R.id.wallet_product_income: // 商品分成
                startActivity(new Intent(this, ProductIncomeActivity.class));
                break;

            case R.id.wallet_video_income: // 视频收益
                startActivity(new Intent(this, VideoIncomeActivity.class));
                break;

            case R.id.wallet_trading_rules: // 交易规则
                startActivity(new Intent(this, DealRuleActivity.class));
                break;
        }
    }

    // Accessors used by the wallet callbacks
    public static View getBlueBackView(WalletActivity activity) {
        return activity.blueBackView;
    }

    public static MoneyLayout getMoneyLayout(WalletActivity activity) {
        return activity.moneyLayout;
    }

    public static SmartRefreshLayout getRefreshLayout(WalletActivity activity) {
        return activity.refreshLayout;
    }

    /**
     * Stores the bean on the activity and returns that same bean; storing null makes the exchange
     * dialog fall back to 0 days.
     */
    public static ExchangeVipDayBean setExchangeVipDay(WalletActivity activity, ExchangeVipDayBean bean) {
        activity.exchangeVipDay = bean;
        return bean;
    }

    /**
     * Lets code that holds only the activity open the private success dialog.
     */
    public static void notifyExchangeSuccess(WalletActivity activity, String validDate) {
        activity.showExchangeSuccessDialog(validDate);
    }
}
