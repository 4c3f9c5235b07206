/*
 * Tests the block list screen over the server's per-user block lists: removing a row, opening a
 * blocked user's page, paging past 30 rows, and searching blocked users by name. block logs in as
 * 100024 and returns the server's own list, so a test can both seed it and see what the screen
 * changed.
 */
package com.peltemex.city.mine.blocklist;

import static com.peltemex.city.ServerRule.row;
import static com.peltemex.city.ServerRule.search;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peltemex.city.R;
import com.peltemex.city.ServerRule;
import com.peltemex.city.beans.FamilyMemberItemBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BlockListTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private List<String> block(String... uids) {
        rule.login("100024");
        // computeIfAbsent creates the list on first use. Returning that same list lets assertions
        // see removals the server makes.
        List<String> mine = rule.server.memberOrders.blocks.computeIfAbsent("100024", k -> new ArrayList<>());
        for (String uid : uids) mine.add(uid);
        return mine;
    }

    @Test
    public void removeTakesTheUserOffTheList() throws Exception {
        List<String> mine = block("100025", "100026");
        BlackListActivity activity = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        ServerRule.await(() -> activity.adapter.getData().size() == 2);
        row(activity.recyclerView, 0).findViewById(R.id.right_btn).performClick();
        ServerRule.await(() -> activity.adapter.getData().size() == 1);
        assertEquals("已移出黑名单", ShadowToast.getTextOfLatestToast());
        // Removing row 0 took 100025 off, leaving 100026 alone both on screen and in the server
        // list.
        assertEquals(List.of("100026"), mine);

        row(activity.recyclerView, 0).performClick();
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.peltemex.city.mine.personalcenter.PersonalCenterCityActivity", user.getComponent().getClassName());
        // The remaining row opens the personal page with that user's uid.
        assertEquals("100026", user.getStringExtra("uid"));
    }

    @Test
    public void loadMoreContinuesAfterTheLastRow() throws Exception {
        List<String> mine = block();
        // Users 200000 to 200030 are blocked, 31 in all. The first page shows 30 and binding row
        // 30 loads the last one.
        for (int i = 0; i < 31; i++) mine.add(rule.addUser(String.valueOf(200000 + i), "用户" + i).get("uid"));
        BlackListActivity activity = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        ServerRule.await(() -> activity.adapter.getData().size() == 30);
        activity.recyclerView.getRecyclerView().scrollToPosition(30);
        row(activity.recyclerView, 30);
        ServerRule.await(() -> activity.adapter.getData().size() == 31);
        // Row 30 holding 200030, the last added, shows that rows keep the order of adding.
        assertEquals("200030", ((FamilyMemberItemBean) activity.adapter.getData().get(30)).getUid());
    }

    @Test
    public void searchFindsBlockedUsersByName() throws Exception {
        block("100025", "100026");
        BlackListActivity list = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        list.findViewById(R.id.search_button).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        BlockListSearchActivity activity = Robolectric.buildActivity(BlockListSearchActivity.class, next).setup().get();
        // 老王 is part of 西街老王, which is expected to be the only blocked user matching it.
        search(activity.searchBar, "老王");
        ServerRule.await(() -> activity.adapter.getData().size() == 1);
        assertEquals("西街老王", ((FamilyMemberItemBean) activity.adapter.getData().get(0)).getUsername());
    }
}
