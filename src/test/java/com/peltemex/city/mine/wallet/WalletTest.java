/*
 * Exercises the wallet screens against the in-memory server: the balance header with
 * pull-to-refresh, the membership exchange, and the rows that open other screens. It also covers
 * the income and flow lists, recharge, charging another user, the trading rules, withdrawal and
 * the payout account editor. signIn gives user 100024 a 500.00 balance before each test, so every
 * money figure below is worked out from 500.00. Some tests hold the server's monitor in
 * synchronized blocks to see what a screen shows before any answer arrives.
 */
package com.peltemex.city.mine.wallet;

import static com.peltemex.city.ServerRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.app.core.dialog.MessageDialog;
import com.peltemex.city.R;
import com.peltemex.city.ServerRule;

import app.ui.widgets.AppPrefs;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * The server's own map for user 100024: writing to it changes what the server answers, and the
     * server's changes can be read back from it.
     */
    private Map<String, String> me;

    /** User 100024 signed in with 500.00 on the server and in the stored user. */
    @Before
    public void signIn() {
        me = rule.server.find("uid", "100024");
        // Set before login so the stored user starts with the same 500.00.
        me.put("balance", "500.00");
        rule.login("100024");
    }

    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void awaitToast(String text) throws InterruptedException {
        ServerRule.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Casts the latest dialog, so a caller must know the latest one is an AlertDialog or the cast
     * throws.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void noStoredUserClosesThePage() {
        // Clearing the stored user makes the page close itself at setup with a generic toast.
        AppPrefs.saveUser(RuntimeEnvironment.getApplication(), null);
        WalletActivity activity = start(WalletActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals("目前遇到一点小问题，我们会尽快解决", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void headerShowsStoredBalanceThenPullReloadsFigures() throws Exception {
        // One goods income of 12.50 makes today's income 12.50 and the balance 500.00 + 12.50 =
        // 512.50 once the server answers.
        rule.server.wallet.change(me, "goods", "西街老王", new BigDecimal("12.50"));
        WalletActivity activity;
        // CityServer.handle is a synchronized method, so while this block holds the monitor no
        // request is answered and the header can only show the stored 500.00.
        synchronized (rule.server) { // holds the server's answers back
            activity = start(WalletActivity.class);
            assertEquals("500.00", text(activity, R.id.money_top));
        }
        // the income figures and the balance come back in two answers
        ServerRule.await(() -> "12.50".equals(text(activity, R.id.money_left))
                && "512.50".equals(text(activity, R.id.money_top)));

        // A further 7.50 makes today's income 12.50 + 7.50 = 20.00 and the balance 520.00.
        rule.server.wallet.change(me, "goods", "西街老王", new BigDecimal("7.50"));
        int height = activity.blueBackView.getLayoutParams().height;
        synchronized (rule.server) { // the header opens before the reload can close it
            activity.refreshLayout.autoRefresh();
            // Idling 400 ms of main-looper time lets the pull header open; its height is compared
            // with the one read before the refresh began.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertTrue(activity.blueBackView.getLayoutParams().height > height);
        }
        ServerRule.await(() -> "20.00".equals(text(activity, R.id.money_left))
                && "520.00".equals(text(activity, R.id.money_top)));
    }

    @Test
    public void exchangeBalanceForMembershipDays() throws Exception {
        WalletActivity activity = start(WalletActivity.class);
        // The exchange figure comes from the server, so the row is tapped only once it has
        // arrived.
        ServerRule.await(() -> activity.exchangeVipDay != null);
        activity.findViewById(R.id.wallet_member).performClick();
        // With a 500.00 balance the dialog offers 500 days.
        assertEquals("当前账户余额可兑换500天会员", shadowOf(dialog()).getMessage().toString());
        // Confirming with the field empty is refused with a toast, and the dialog is opened again
        // below.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitToast("兑换天数不能为空");

        activity.findViewById(R.id.wallet_member).performClick();
        ((EditText) dialog().findViewById(R.id.edit)).setText("30");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Success replaces the input dialog with a MessageDialog showing the user's new membership
        // end date from the server.
        ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertEquals("会员到期：" + me.get("vip_end"), shadowOf(dialog()).getMessage().toString());
        // Thirty days cost 30.00: 500.00 - 30.00 = 470.00 on the server, and the page's exchange
        // figure follows to 470.
        assertEquals("470.00", me.get("balance"));
        ServerRule.await(() -> "470".equals(activity.exchangeVipDay.getDay()));
    }

    @Test
    public void rowsOpenTheirScreens() {
        WalletActivity activity = start(WalletActivity.class);
        // rows and screens are parallel arrays, so the i-th row must open the i-th screen. Each
        // check takes its intent off the shadow's queue, so the next loop reads the screen its own
        // click started.
        int[] rows = {R.id.flow, R.id.charge, R.id.withdraw, R.id.wallet_delegate_charge, R.id.wallet_product_income,
                R.id.wallet_video_income, R.id.wallet_trading_rules};
        Class<?>[] screens = {AccountFlowActivity.class, ChargeActivity.class, PersonalWithdrawActivity.class,
                DelegateCharge1Activity.class, ProductIncomeActivity.class, VideoIncomeActivity.class, DealRuleActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void incomePageListsItsKindWithTodaysSum() throws Exception {
        // Two incomes of different kinds: the video page must list only the video one and sum
        // 8.00, not 8.00 + 12.50.
        rule.server.wallet.change(me, "video", "南门阿芳", new BigDecimal("8.00"));
        rule.server.wallet.change(me, "goods", "西街老王", new BigDecimal("12.50"));
        VideoIncomeActivity activity = start(VideoIncomeActivity.class);
        ServerRule.await(() -> activity.adapter.getData().size() == 1);
        assertEquals("南门阿芳", activity.adapter.getData().get(0).getTitle());
        ServerRule.await(() -> "8.00".equals(text(activity, R.id.stat1)));
        assertEquals("付费用户", text(activity, R.id.label3));
    }

    @Test
    public void flowListsEveryChangeNewestFirst() throws Exception {
        rule.server.wallet.change(me, "goods", "西街老王", new BigDecimal("12.50"));
        // A 12.50 income and then a -100 withdrawal; newest first puts -100.00 at the top, and the
        // flow's total is 12.50 - 100 = -87.50.
        rule.server.wallet.change(me, "withdraw", "提现", new BigDecimal("-100"));
        AccountFlowActivity activity = start(AccountFlowActivity.class);
        ServerRule.await(() -> activity.adapter.getData().size() == 2);
        assertEquals("-100.00", activity.adapter.getData().get(0).getMoney());
        ServerRule.await(() -> "-87.50".equals(text(activity, R.id.stat1)));
    }

    @Test
    public void rechargeThroughThePaymentStandInAnswersUnpaid() throws Exception {
        // Recharging 50 leaves one unpaid order of 50.00 on the server and the balance untouched
        // at 500.00. The page reports the failure and stays open.
        ChargeActivity activity = start(ChargeActivity.class);
        activity.moneyEdit.setText("50");
        activity.findViewById(R.id.charge).performClick();
        awaitToast("支付失败");
        assertEquals("unpaid", rule.server.wallet.payOrders.get(0).get("status"));
        assertEquals("50.00", rule.server.wallet.payOrders.get(0).get("price"));
        assertEquals("500.00", me.get("balance"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void delegateChargeMovesBalanceToTheOtherUser() throws Exception {
        DelegateCharge1Activity activity = start(DelegateCharge1Activity.class);
        activity.uidEdit.setText("100025");
        activity.findViewById(R.id.query).performClick();
        ServerRule.await(() -> "西街老王".equals(text(activity, R.id.username)));
        // 600 is more than the 500.00 balance, so it is refused; 20 then moves, giving 500.00 - 20
        // = 480.00 here and 20.00 on user 100025, who held nothing before.
        activity.priceEdit.setText("600");
        activity.findViewById(R.id.submit).performClick();
        awaitToast("余额不足");
        activity.priceEdit.setText("20");
        activity.findViewById(R.id.submit).performClick();
        awaitToast("代充成功");
        ServerRule.await(() -> "480.00".equals(text(activity, R.id.balance)));
        assertEquals("20.00", rule.server.find("uid", "100025").get("balance"));
    }

    @Test
    public void tradingRulesShowTheServersText() throws Exception {
        DealRuleActivity activity = start(DealRuleActivity.class);
        ServerRule.await(() -> text(activity, R.id.rule).contains("每次提现金额不能小于¥100"));
    }

    @Test
    public void withdrawChecksTheAmountAndLowersTheBalance() throws Exception {
        // Set before the page opens, so the account comes to the page with the home data.
        me.put("zfb", "li@example.com");
        PersonalWithdrawActivity activity = start(PersonalWithdrawActivity.class);
        ServerRule.await(() -> "500.00".equals(text(activity, R.id.current_balance)));
        assertEquals("li@example.com", text(activity, R.id.zfb_account));
        // With no amount typed the withdraw button is off.
        assertFalse(activity.withdrawView.isEnabled());
        activity.findViewById(R.id.title_bar_right_text).performClick();
        assertEquals("提现说明", shadowOf(dialog()).getTitle().toString());

        // Withdraw-all copies the whole 500.00 balance into the field.
        activity.withdrawAllView.performClick();
        assertEquals("500.00", activity.moneyEdit.getText().toString());
        activity.moneyEdit.setText("600");
        // The 600 check against the balance happens on the device, so its toast is read at once.
        // 50 passes that check and is refused by the server's minimum of 100, so that toast must
        // be awaited.
        activity.withdrawView.performClick();
        assertEquals("提现金额不能大于用户余额", ShadowToast.getTextOfLatestToast());
        activity.moneyEdit.setText("50");
        activity.withdrawView.performClick();
        awaitToast("每次提现金额不能小于¥100");
        activity.moneyEdit.setText("150");
        // 150 is accepted: 500.00 - 150 = 350.00 on the server and on the page.
        activity.withdrawView.performClick();
        awaitToast("提现申请已提交");
        ServerRule.await(() -> "350.00".equals(text(activity, R.id.current_balance)));
        assertEquals("350.00", me.get("balance"));
    }

    @Test
    public void chosenPayoutAccountShowsOnTheWithdrawPage() throws Exception {
        PersonalWithdrawActivity activity = start(PersonalWithdrawActivity.class);
        ServerRule.await(() -> activity.homeBean != null);
        activity.findViewById(R.id.account_layout).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ZfbAccountActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The result is fed back by hand instead of running the editor, and the account it carries
        // shows on the page directly.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("account", "li@example.com"));
        assertEquals("li@example.com", text(activity, R.id.zfb_account));
    }

    @Test
    public void withdrawAndAccountWaitForTheHomeData() throws Exception {
        PersonalWithdrawActivity activity;
        // While the server is held no home data exists. The withdraw tap must not go through, yet
        // the account editor can still open and return. The later 500.00 on the server shows the
        // early 150 was never withdrawn.
        synchronized (rule.server) { // the home data has not come yet
            activity = start(PersonalWithdrawActivity.class);
            activity.moneyEdit.setText("150");
            activity.withdrawView.performClick();
            activity.findViewById(R.id.account_layout).performClick();
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("account", "li@example.com"));
            assertEquals("li@example.com", text(activity, R.id.zfb_account));
        }
        ServerRule.await(() -> "500.00".equals(text(activity, R.id.current_balance)));
        assertEquals("500.00", me.get("balance"));
    }

    @Test
    public void payoutAccountIsSavedAndReturned() throws Exception {
        ZfbAccountActivity activity = Robolectric.buildActivity(ZfbAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZfbAccountActivity.class).putExtra("account", "")).setup().get();
        // Text of only spaces counts as empty and keeps OK disabled.
        activity.accountEdit.setText("  ");
        assertFalse(activity.okView.isEnabled());
        activity.accountEdit.setText("li@example.com");
        activity.okView.performClick();
        ServerRule.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("li@example.com", shadowOf(activity).getResultIntent().getStringExtra("account"));
        // The editor also saves the account to the user's zfb field on the server, not only in its
        // result.
        assertEquals("li@example.com", me.get("zfb"));
    }
}
