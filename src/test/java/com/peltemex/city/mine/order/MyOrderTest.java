/*
 * Checks MyOrderActivity, which is a two-tab pager holding a product OrderPageFragment and a
 * service OrderPageFragment, and the PlatformServiceActivity reached from its title bar. Orders
 * seeded with memberOrders.addOrder name two users. The one signed in decides which fragment lists
 * them: 100025 sees them under services and 100024 under products. Lists load 30 rows per page and
 * fetch the next page when row 30 is bound.
 */
package com.peltemex.city.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.peltemex.city.R;
import com.peltemex.city.ServerRule;
import com.peltemex.city.mine.goods.GoodsDetailActivity;

import common.core.app.ui.order.OrderPageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void tabsAndPagesMoveTogether() {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // At start the first tab is selected, so its underline indicator tab1Index shows.
        assertEquals(View.VISIBLE, activity.tab1Index.getVisibility());
        // Clicking tab2 moves the pager to page 1 and hides the first tab's indicator.
        activity.findViewById(R.id.tab2).performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(View.INVISIBLE, activity.tab1Index.getVisibility());
        // Moving the pager directly updates currentTab and the indicator too, so tab and page stay
        // in step in both directions.
        activity.viewPager.setCurrentItem(0);
        assertEquals(0, activity.currentTab);
        assertEquals(View.VISIBLE, activity.tab1Index.getVisibility());
    }

    @Test
    public void theSellersAndTheBuyersPagesListTheirOrdersPageByPageAndOpenTheGoods() throws Exception {
        // Thirty-one orders fill one page of 30 and leave exactly one for the second page.
        for (int i = 1; i <= 31; i++) rule.server.memberOrders.addOrder("" + i, "100024", "100025", "旧自行车" + i, "二手", "120", "upic/a.jpg");
        rule.login("100025");
        MyOrderActivity seller = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        OrderPageFragment services = seller.serviceFragment;
        // getCurrentPage() == 1 on the product list means its first, empty load has finished, so
        // both fragments have loaded before the rows are checked.
        ServerRule.await(() -> services.adapter.getData().size() == 30 && seller.productFragment.recyclerView.getCurrentPage() == 1);
        // An empty list shows a single placeholder row rather than no rows.
        assertNotNull(ServerRule.viewWithText(ServerRule.row(seller.productFragment.recyclerView, 0), "暂时没有订单"));
        View first = ServerRule.row(services.recyclerView, 0);
        // The newest order, 31, comes first. For the seller, user_name shows the other party,
        // 100024.
        assertEquals("二手 旧自行车31 城东小李", ServerRule.text(first, R.id.title) + " " + ServerRule.text(first, R.id.user_name));
        // Binding row 30 reaches the end of the first page, which makes the fragment request the
        // second page.
        ServerRule.row(services.recyclerView, 30);
        ServerRule.await(() -> services.adapter.getData().size() == 31);
        ServerRule.row(services.recyclerView, 0).performClick();
        Intent goods = shadowOf(seller).getNextStartedActivity();
        // Tapping an order opens GoodsDetailActivity with the id given as the first addOrder
        // argument.
        assertEquals(GoodsDetailActivity.class.getName() + " 31", goods.getComponent().getClassName() + " " + goods.getStringExtra("id"));

        // Signing in as the other user on the same server shows the same orders from the buyer's
        // side.
        rule.login("100024");
        MyOrderActivity buyer = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ServerRule.await(() -> buyer.productFragment.adapter.getData().size() == 30 && buyer.serviceFragment.recyclerView.getCurrentPage() == 1);
        assertEquals("西街老王", ServerRule.text(ServerRule.row(buyer.productFragment.recyclerView, 0), R.id.user_name));
        assertTrue(buyer.serviceFragment.adapter.getData().isEmpty());
    }

    @Test
    public void serviceListOpensTheChatWithAService() throws Exception {
        rule.login("100024");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        orders.findViewById(R.id.title_bar_right_text).performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        PlatformServiceActivity activity = Robolectric.buildActivity(PlatformServiceActivity.class, next).setup().get();
        // The fake server lists one platform service account.
        ServerRule.await(() -> activity.adapter.getData().size() == 1);
        assertEquals("平台客服", activity.adapter.getData().get(0).getUsername());

        // The chat button in a row starts ChatActivity. Its class is compared by name, and its
        // EXTRA_USER text must include the service account's uid, 100100.
        ServerRule.row(activity.recyclerView, 0).findViewById(R.id.chat).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.peltemex.city.messageui.activity.ChatActivity", chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra("EXTRA_USER").contains("100100"));
    }
}
