/*
 * Tests the fan and follow lists (FansFollowActivity and its search screen) and FansListActivity
 * against follow records seeded in the fake server. fansAndFollows signs in 100024, gives it a
 * number of new followers and makes it follow two users. With 31 followers, each list shows 30
 * rows first and loads the 31st when row 30 is bound. Tapping a row opens
 * PersonalCenterCityActivity for that user's uid.
 */
package com.peltemex.city.mine.personalcenter;

import static com.peltemex.city.ServerRule.row;
import static com.peltemex.city.ServerRule.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.peltemex.city.R;
import com.peltemex.city.ServerRule;
import com.peltemex.city.baseview.SuperSwipeRefreshLayout;
import com.peltemex.city.beans.FansFollowItemBean;
import com.peltemex.city.beans.HomeInfoBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FansTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** Signs 100024 in; count new users follow it, then it follows 100025 and 100026. */
    private void fansAndFollows(int count) {
        rule.login("100024");
        for (int i = 0; i < count; i++) {
            rule.addUser(String.valueOf(200000 + i), "粉丝" + i);
            rule.server.homes.follows.add(ServerRule.record("id", "" + (i + 1), "uid", String.valueOf(200000 + i), "target", "100024"));
        }
        rule.server.homes.follows.add(ServerRule.record("id", "900", "uid", "100024", "target", "100025"));
        rule.server.homes.follows.add(ServerRule.record("id", "901", "uid", "100024", "target", "100026"));
    }

    /**
     * Checks the activity's next started intent: it must open the personal page with the given uid
     * extra.
     */
    private static void assertOpensUser(android.app.Activity activity, String uid) {
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalCenterCityActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(uid, user.getStringExtra("uid"));
    }

    @Test
    public void fansPageByPageOpenAUserAndTheSearch() throws Exception {
        fansAndFollows(31);
        FansFollowActivity activity = Robolectric.buildActivity(FansFollowActivity.class, new Intent().putExtra("type", 0)).setup().get();
        assertEquals("我的粉丝", ((TextView) activity.findViewById(R.id.title_bar_title)).getText().toString());
        // The newest follower comes first. With 31 followers, page one runs from 粉丝30 down to 粉丝1,
        // and 粉丝0 arrives alone on page two.
        ServerRule.await(() -> activity.listAdapter.getData().size() == 30);
        assertEquals("粉丝30", ((FansFollowItemBean) activity.listAdapter.getItem(0)).getUsername());
        // Binding row 30 loads the next page, which brings 粉丝0 in as the 31st item.
        row(activity.refreshRecycler.getRecyclerView(), 30);
        ServerRule.await(() -> activity.listAdapter.getData().size() == 31);
        assertEquals("粉丝0", ((FansFollowItemBean) activity.listAdapter.getItem(30)).getUsername());

        row(activity.refreshRecycler.getRecyclerView(), 0).performClick();
        // Row 0 is follower 粉丝30, whose uid is 200030.
        assertOpensUser(activity, "200030");
        // The right icon opens the search screen with the same type extra, 0, for fans.
        activity.titleBar.getRightIconView().performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(FansFollowSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(0, search.getIntExtra("type", -1));

        // Type 1 lists the users 100024 follows: 100025 and 100026.
        FansFollowActivity follows = Robolectric.buildActivity(FansFollowActivity.class, new Intent().putExtra("type", 1)).setup().get();
        assertEquals("我的关注", ((TextView) follows.findViewById(R.id.title_bar_title)).getText().toString());
        ServerRule.await(() -> follows.listAdapter.getData().size() == 2);
    }

    @Test
    public void searchByNamePageByPageAndOpenOne() throws Exception {
        fansAndFollows(31);
        FansFollowSearchActivity activity = Robolectric.buildActivity(FansFollowSearchActivity.class, new Intent().putExtra("type", 0)).setup().get();
        // Every follower's name contains "粉丝", so the search matches all 31 and pages like the
        // main list.
        search(activity.searchBar, "粉丝");
        ServerRule.await(() -> activity.listAdapter.getData().size() == 30);
        row(activity.refreshRecycler.getRecyclerView(), 30);
        ServerRule.await(() -> activity.listAdapter.getData().size() == 31);

        // Among 粉丝0 to 粉丝30, only 粉丝7 contains "粉丝7", so one row remains, and it opens user
        // 200007.
        search(activity.searchBar, "粉丝7");
        ServerRule.await(() -> activity.listAdapter.getData().size() == 1);
        row(activity.refreshRecycler.getRecyclerView(), 0).performClick();
        assertOpensUser(activity, "200007");
        // The cancel button in the search bar finishes the search screen.
        activity.findViewById(R.id.search_bar_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userListLoadsPagesRefreshesAndOpensAUser() throws Exception {
        fansAndFollows(31);
        FansListActivity activity = Robolectric.buildActivity(FansListActivity.class).setup().get();
        assertEquals("粉丝", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        ServerRule.await(() -> activity.adapter.getData().size() == 30);
        row(activity.recyclerView, 30);
        ServerRule.await(() -> activity.adapter.getData().size() == 31);

        // The server record of 200030 is renamed. Refreshing reloads from the first page, so row 0
        // shows the new name.
        rule.server.find("uid", "200030").put("username", "改名了");
        activity.refreshLayout.refresh();
        ServerRule.await(() -> "改名了".equals(activity.adapter.getData().get(0).getUsername()));
        // The refresh indicator must stop once the reload ends.
        assertFalse(SuperSwipeRefreshLayout.isRefreshing(activity.refreshLayout));

        row(activity.recyclerView, 1).performClick();
        // Row 1 is the next-newest follower, 200029.
        assertOpensUser(activity, "200029");

        // a row bound to a user with three tags and a place, then to one with a tag and no place
        BaseViewHolder holder = (BaseViewHolder) activity.recyclerView.getChildViewHolder(row(activity.recyclerView, 0));
        activity.adapter.convert(holder, new Gson().fromJson("{\"is_online\":\"0\",\"sex\":\"1\",\"province\":\"北京\",\"city\":\"东城区\",\"tags\":[\"实名\",\"商家\",\"会员\"]}", HomeInfoBean.class));
        activity.adapter.convert(holder, new Gson().fromJson("{\"is_online\":\"0\",\"sex\":\"1\",\"tags\":[\"实名\"]}", HomeInfoBean.class));
        assertEquals(View.GONE, holder.getView(R.id.tag2).getVisibility());
        assertEquals(View.GONE, holder.getView(R.id.location).getVisibility());
    }
}
