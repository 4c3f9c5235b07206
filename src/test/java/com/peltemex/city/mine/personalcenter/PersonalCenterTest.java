/*
 * Tests PersonalCenterCityActivity, the user page opened with a uid extra. On your own page, edit
 * and publish actions, the fans list, goods and albums are available. On another user's page you
 * can follow, unfollow and chat. open waits for homeInfo, the loaded page data that every later
 * check relies on. Other tests cover actions before the page has loaded, a new cover, pull to
 * refresh and collapsing the header.
 */
package com.peltemex.city.mine.personalcenter;

import static com.peltemex.city.ServerRule.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.peltemex.city.R;
import com.peltemex.city.ServerRule;
import com.peltemex.city.baseview.SuperSwipeRefreshLayout;
import com.peltemex.city.baseview.shootrefreshview.ShootRefreshView2;
import com.peltemex.city.mine.goods.GoodsDetailActivity;
import com.peltemex.city.mine.goods.PublishGoodsActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void grantPermissions() {
        // Storage and camera permissions are granted so that picking a cover is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private PersonalCenterCityActivity open(String uid) throws Exception {
        // Setup only starts the load, so open waits until homeInfo has arrived.
        PersonalCenterCityActivity activity = Robolectric.buildActivity(PersonalCenterCityActivity.class,
                new Intent().putExtra("uid", uid)).setup().get();
        ServerRule.await(() -> activity.homeInfo != null);
        return activity;
    }

    @Test
    public void ownPageShowsHeaderGoodsAndAlbumsAndOpensItsScreens() throws Exception {
        rule.login("100024");
        // The goods record has status "2", which the goods tab shows as "已下架".
        rule.server.goods.goods.add(ServerRule.record("id", "7", "uid", "100024", "title", "旧自行车", "detail", "", "price", "120", "tag", "二手",
                "pic_list", "upic/a.jpg", "pic_2_list", "", "isTop", "0", "status", "2", "create_at", "2024-05-01 10:00:00"));
        rule.server.homes.albums.add(ServerRule.record("id", "8", "uid", "100024", "name", "春游", "src", "upic/b.jpg", "is_top", "1"));
        rule.server.homes.follows.add(ServerRule.record("id", "9", "uid", "100025", "target", "100024"));
        PersonalCenterCityActivity activity = open("100024");
        assertEquals("城东小李（ID：100024）", activity.userName.getText().toString());
        // Each of the three counters is 1: one follower (100025), one goods record and one album.
        assertEquals("1", activity.fansCount.getText().toString());
        assertEquals("1", activity.videoCount.getText().toString());
        assertEquals("1", activity.albumCount.getText().toString());
        // On your own page the edit button replaces the follow button.
        assertEquals(View.VISIBLE, activity.editButton.getVisibility());
        assertEquals(View.GONE, activity.attentionButton.getVisibility());

        ServerRule.await(() -> activity.videoFragment.adapter.getData().size() == 1);
        assertEquals("已下架", ((android.widget.TextView) row(activity.videoFragment.recyclerView, 0).findViewById(R.id.status_text)).getText().toString());
        row(activity.videoFragment.recyclerView, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("id"));

        // On your own page, tapping fans opens the fans list with type 0. On another user's page
        // the same tap starts nothing.
        activity.fansLayout.performClick();
        Intent fans = shadowOf(activity).getNextStartedActivity();
        assertEquals(FansFollowActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals(0, fans.getIntExtra("type", -1));
        activity.editButton.performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // actionSelf depends on the current tab: the goods tab opens PublishGoodsActivity, and the
        // album tab opens EditAlbumActivity for a result.
        activity.actionSelf.performClick();
        assertEquals(PublishGoodsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.albumPage.performClick();
        // Idling the main looper lets the tab switch run, so albumBottom is shown before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.albumBottom.getVisibility());
        ServerRule.await(() -> activity.albumFragment.adapter.getData().size() == 1);
        row(activity.albumFragment.recyclerView, 0).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), album.getComponent().getClassName());
        // The album is opened as the owner's, so isMine is true.
        assertTrue(album.getBooleanExtra("isMine", false));
        assertEquals("8", album.getStringExtra("id"));
        activity.actionSelf.performClick();
        assertEquals(EditAlbumActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // onNewIntent reloads the same activity for 100025. The test waits for homeInfo to change,
        // and then the buttons switch to the visitor set.
        activity.onNewIntent(new Intent().putExtra("uid", "100025")); // the page reused for another user
        ServerRule.await(() -> "100025".equals(activity.homeInfo.getUid()));
        assertEquals(View.VISIBLE, activity.attentionButton.getVisibility());
        assertEquals(View.GONE, activity.editButton.getVisibility());
    }

    @Test
    public void anotherUsersPageFollowsUnfollowsAndOpensChat() throws Exception {
        rule.login("100024");
        PersonalCenterCityActivity activity = open("100025");
        assertEquals(View.VISIBLE, activity.attentionButton.getVisibility());
        assertEquals(View.GONE, activity.editButton.getVisibility());
        activity.fansLayout.performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.attentionButton.performClick();
        // Following adds a follow record, which takes the fans count from 0 to 1 and shows the
        // unfollow button.
        ServerRule.await(() -> "1".equals(activity.fansCount.getText().toString()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.cancelAttentionButton.getVisibility());
        assertEquals(1, rule.server.homes.follows.size());

        activity.cancelAttentionButton.performClick();
        // Unfollowing removes that record, which takes the count back to 0 and brings back the
        // follow button.
        ServerRule.await(() -> "0".equals(activity.fansCount.getText().toString()));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.attentionButton.getVisibility());
        assertTrue(rule.server.homes.follows.isEmpty());

        activity.chatButton.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.peltemex.city.messageui.activity.ChatActivity", chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra("EXTRA_USER").contains("100025"));
    }

    @Test
    public void shareAndChatWaitForThePage() throws Exception {
        rule.login("100024");
        // With the server stopped the page data never loads, so share and chat must not start
        // anything.
        rule.server.stop();
        PersonalCenterCityActivity activity = Robolectric.buildActivity(PersonalCenterCityActivity.class,
                new Intent().putExtra("uid", "100025")).setup().get();
        activity.shareButton.performClick();
        activity.chatButton.performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void newCoverIsCroppedUploadedAndSaved() throws Exception {
        Map<String, String> me = rule.login("100024");
        PersonalCenterCityActivity activity = open("100024");
        activity.headCover.performClick();
        ProfileTestSupport.pickAndCrop(activity);
        // home_img starts empty. The test waits until the server has stored the uploaded cover's
        // path, and then until homeInfo shows the same value.
        ServerRule.await(() -> !me.get("home_img").isEmpty());
        assertTrue(me.get("home_img"), rule.stores(me.get("home_img")));
        ServerRule.await(() -> me.get("home_img").equals(activity.homeInfo.getHome_img()));
    }

    @Test
    public void pullToRefreshReloadsAndCollapsingTurnsTheToolbarWhite() throws Exception {
        rule.login("100024");
        PersonalCenterCityActivity activity = open("100025");
        // The intro is changed on the server, so only a reload can show the new text.
        rule.server.find("uid", "100025").put("intro", "新简介");
        activity.swipeLayout.refresh();
        ServerRule.await(() -> "新简介".equals(activity.intro.getText().toString()));
        // Advancing the looper by one second lets the refresh end, with the indicator stopped and
        // shootView back in MODE_IDLE.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(SuperSwipeRefreshLayout.isRefreshing(activity.swipeLayout));
        assertEquals(ShootRefreshView2.MODE_IDLE, activity.shootView.state);

        // Collapsing without animation and then idling the looper lets the header's offset
        // handling set toolbarState before it is read.
        activity.appBarLayout.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.toolbarState);
    }
}
