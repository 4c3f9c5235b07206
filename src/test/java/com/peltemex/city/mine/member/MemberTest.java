/*
 * Drives the membership screens against the fake server that ServerRule provides. Each test signs
 * a user in, builds an activity with Robolectric, clicks its views, and then waits with
 * ServerRule.await until a toast, a view's text or a server record changes. MemberActivity pays
 * through PayManager, and MemberActivity1 pays from the wallet balance. signIn must finish storing
 * the config in AppPrefs before either screen is built, because without it MemberActivity closes
 * at once.
 */
package com.peltemex.city.mine.member;

import static com.peltemex.city.ServerRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltemex.city.R;
import com.peltemex.city.ServerRule;
import com.peltemex.city.beans.ConfigBean;

import app.city.api.ApiClient;
import app.city.api.HttpCallback;
import app.city.core.pay.PayManager;
import app.ui.widgets.AppPrefs;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemberTest {
    /**
     * A new ServerRule runs for each test, so server records, orders and logins from one test do
     * not reach the next.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Robolectric's application is the context that ApiClient and AppPrefs use to fetch and store
     * the config.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Signs 100024 in and loads the config, as the app does at start. */
    private Map<String, String> signIn() throws Exception {
        // The returned map is the signed-in user's server record. The balance test changes it and
        // reads it back, and its edits show up in what the screens load.
        Map<String, String> me = rule.login("100024");
        // The callback is empty because only the side effect matters: the config ends up in
        // AppPrefs, and the await below polls for that.
        ApiClient.fetchAppConfig(app, new HttpCallback<ConfigBean>(app) {
            @Override
            public void onSuccess(ConfigBean result) {
            }
        });
        // The fetch runs asynchronously. Building MemberActivity before the config is stored makes
        // it finish, as withoutConfigTheScreenCloses shows.
        ServerRule.await(() -> AppPrefs.getConfig(app) != null);
        return me;
    }

    private static void pick(Activity activity, int gridId, int position) {
        GridView grid = activity.findViewById(gridId);
        // performItemClick calls the grid's item listener directly, so no child view is needed;
        // the position doubles as the item id.
        grid.performItemClick(null, position, position);
    }

    @Test
    public void payNowCreatesTheOrderAndShowsThePaymentResult() throws Exception {
        signIn();
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        // Nobody has opened a membership yet. The first of the eight types is selected by default,
        // and its price of 30 appears on the pay button.
        assertEquals("未开通", text(activity, R.id.member_expire_date));
        assertEquals(8, ((GridView) activity.findViewById(R.id.member_type_grid)).getAdapter().getCount());
        assertEquals("立即支付30元", text(activity, R.id.pay_now));
        // Picking type index 1 recomputes the button text, from 30 to 196.
        pick(activity, R.id.member_type_grid, 1);
        assertEquals("立即支付196元", text(activity, R.id.pay_now));

        // PayManager has not been told to answer "paid" yet, so this attempt fails. The server
        // still holds an order priced "196.00", so the order exists before the payment result
        // comes back.
        activity.findViewById(R.id.pay_now).performClick();
        ServerRule.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("196.00", rule.server.wallet.payOrders.get(0).get("price"));

        // setAnswerPaid(true) makes the next payment succeed. Position 1 of pay_grid switches the
        // payment method before paying again.
        PayManager.getInstance(app).setAnswerPaid(true);
        pick(activity, R.id.pay_grid, 1);
        activity.findViewById(R.id.pay_now).performClick();
        ServerRule.await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // The failed attempt's order is not reused: each click on pay_now creates its own order,
        // so there are two.
        assertEquals(2, rule.server.wallet.payOrders.size());
        // After a successful payment the screen sets RESULT_OK for the activity that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void withoutConfigTheScreenCloses() {
        // The user logs in but the config fetch is skipped, so the screen finishes during setup
        // and shows a toast.
        rule.login("100024");
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("目前充值遇到一点小问题，我们会尽快解决", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyFromBalanceExtendsMembershipAndRefusesWhenShort() throws Exception {
        Map<String, String> me = signIn();
        // The balance is set before the screen is built so that its first load reads 100.00.
        me.put("balance", "100.00");
        MemberActivity1 activity = Robolectric.buildActivity(MemberActivity1.class).setup().get();
        // The balance and the default price arrive asynchronously, so the test waits for both
        // before clicking.
        ServerRule.await(() -> text(activity, R.id.balance).equals("余额：100.00") && text(activity, R.id.pay_now).equals("立即支付30元"));

        activity.findViewById(R.id.pay_now).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The balance goes from 100.00 to 70.00 after the first type at 30 is bought.
        ServerRule.await(() -> text(activity, R.id.balance).equals("余额：70.00"));
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", me.get("vip_level"));
        // The expiry label shows exactly the vip_end value that the server wrote into the user
        // record.
        assertEquals(me.get("vip_end"), text(activity, R.id.member_expire_date));

        pick(activity, R.id.member_type_grid, 1);
        // Type index 1 costs 328 on this screen, which is more than the 70.00 left, so the
        // purchase below is refused.
        assertEquals("立即支付328元", text(activity, R.id.pay_now));
        activity.findViewById(R.id.pay_now).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServerRule.await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // A refused purchase leaves the server balance unchanged.
        assertEquals("70.00", me.get("balance"));
    }

    @Test
    public void rightsPageOpensFromTheTitleBarAndShowsTheTable() throws Exception {
        signIn();
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        // The title bar's right text starts MemberRightsActivity. The started intent is then used
        // to build that activity, so any extras it carries reach the rights page.
        member.findViewById(R.id.title_bar_right_text).performClick();
        Intent next = shadowOf(member).getNextStartedActivity();
        MemberRightsActivity rights = Robolectric.buildActivity(MemberRightsActivity.class, next).setup().get();
        RecyclerView list = rights.findViewById(R.id.recyclerView);
        // The rights table loads asynchronously, so the test waits for its five rows before
        // reading the first name.
        ServerRule.await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("群聊", rights.rightsAdapter.getData().get(0).getN());
    }
}
