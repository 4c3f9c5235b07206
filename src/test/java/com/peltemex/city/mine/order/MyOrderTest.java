package com.peltemex.city.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.peltemex.city.R;
import com.peltemex.city.ServerRule;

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
        assertEquals(View.VISIBLE, activity.tab1Index.getVisibility());
        activity.findViewById(R.id.tab2).performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(View.INVISIBLE, activity.tab1Index.getVisibility());
        activity.viewPager.setCurrentItem(0);
        assertEquals(0, activity.currentTab);
        assertEquals(View.VISIBLE, activity.tab1Index.getVisibility());
    }

    @Test
    public void serviceListOpensTheChatWithAService() throws Exception {
        rule.login("100024");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        orders.findViewById(R.id.title_bar_right_text).performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        PlatformServiceActivity activity = Robolectric.buildActivity(PlatformServiceActivity.class, next).setup().get();
        ServerRule.await(() -> activity.adapter.getData().size() == 1);
        assertEquals("平台客服", activity.adapter.getData().get(0).getUsername());

        ServerRule.row(activity.recyclerView, 0).findViewById(R.id.chat).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.peltemex.city.messageui.activity.ChatActivity", chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra("EXTRA_USER").contains("100100"));
    }
}
