/*
 * Tests the order list screen for a logged-in user. Row buttons depend on whether the user sells
 * or buys, and confirm dialogs change order status in the server's maps. Paging adds rows beyond
 * the first 30, and a picture tap opens a preview whose menu copies the picture's address. open
 * logs in and waits for the first page; confirm taps a button and accepts the dialog it raises.
 */
package com.peltemex.city.mine;

import static com.peltemex.city.ServerRule.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.city.R;
import com.peltemex.city.ServerRule;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private OrderListActivity open() throws Exception {
        rule.login("100024");
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ServerRule.await(() -> !activity.adapter.getData().isEmpty());
        return activity;
    }

    private static void confirm(View button) {
        button.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void sellerConfirmsAndFinishesBuyerCancels() throws Exception {
        // The two orders put 100024 on opposite sides. The sold one is expected in row 1 with
        // seller buttons, the bought one in row 0 with buyer buttons.
        Map<String, String> sold = rule.server.memberOrders.addOrder("1", "100025", "100024", "旧书", "二手", "12", "");
        Map<String, String> bought = rule.server.memberOrders.addOrder("2", "100024", "100026", "台灯", "全新", "30", "");
        OrderListActivity activity = open();
        assertEquals(2, activity.adapter.getData().size());
        View seller = row(activity.recyclerView, 1);
        assertEquals(View.VISIBLE, seller.findViewById(R.id.merchant_btns).getVisibility());
        assertEquals(View.GONE, seller.findViewById(R.id.buyer_btns).getVisibility());
        // Finish starts disabled and becomes enabled only once the seller has confirmed.
        assertFalse(seller.findViewById(R.id.finish).isEnabled());

        confirm(seller.findViewById(R.id.affirm));
        ServerRule.await(() -> "订单确认成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", sold.get("status"));
        // The row is fetched again inside each wait, so every check sees the view currently bound
        // at position 1.
        ServerRule.await(() -> row(activity.recyclerView, 1).findViewById(R.id.finish).isEnabled());
        confirm(row(activity.recyclerView, 1).findViewById(R.id.finish));
        ServerRule.await(() -> "订单已完成".equals(ShadowToast.getTextOfLatestToast()));
        // Status moves from 2 after confirming to 3 after finishing, and a finished order's cancel
        // button is then disabled.
        assertEquals("3", sold.get("status"));
        ServerRule.await(() -> !row(activity.recyclerView, 1).findViewById(R.id.cancel).isEnabled());

        View buyer = row(activity.recyclerView, 0);
        assertEquals(View.VISIBLE, buyer.findViewById(R.id.buyer_btns).getVisibility());
        confirm(buyer.findViewById(R.id.cancel_buyer));
        ServerRule.await(() -> "订单取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling as buyer leaves the order at status 1.
        assertEquals("1", bought.get("status"));
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        // 35 orders exceed one page. The first load shows 30, and binding row 30 by scrolling
        // there loads the remaining 5.
        for (int i = 0; i < 35; i++) {
            rule.server.memberOrders.addOrder("1", "100025", "100024", "商品" + i, "新", "1", "");
        }
        OrderListActivity activity = open();
        assertEquals(30, activity.adapter.getData().size());
        activity.recyclerView.getRecyclerView().scrollToPosition(30);
        row(activity.recyclerView, 30);
        ServerRule.await(() -> activity.adapter.getData().size() == 35);
        // The 35th row is the first order added, so rows are expected in reverse order of adding.
        assertEquals("商品0", activity.adapter.getData().get(34).getTitle());
    }

    @Test
    public void pictureOpensThePreviewWhoseMenuCopiesItsAddress() throws Exception {
        rule.server.memberOrders.addOrder("1", "100025", "100024", "旧书", "二手", "12", "upic/1.jpg");
        OrderListActivity activity = open();
        row(activity.recyclerView, 0).findViewById(R.id.good_img).performClick();
        assertTrue(activity.previewConfig.isShowing());
        ViewGroup pager = activity.previewConfig.pager;
        // The preview pager fills asynchronously. Its first page is tapped only after it exists.
        ServerRule.await(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy item puts the picture's full server URL, not its relative path, on the
        // clipboard and closes the menu.
        assertEquals(rule.server.url("upic/1.jpg"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(menu.isShowing());
    }
}
