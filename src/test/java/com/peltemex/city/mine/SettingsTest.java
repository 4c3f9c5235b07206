/*
 * Tests the settings screen after login. Each test starts with a 1.5 MB file in the cache's
 * pictures folder. It covers the cache size label and clearing, the agreement and privacy pages, a
 * content page closing when it has nothing to show, and the block-list entry and logout broadcast.
 */
package com.peltemex.city.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.blankj.rxbus.RxBus;
import com.peltemex.city.R;
import com.peltemex.city.ServerRule;
import com.peltemex.city.mine.blocklist.BlackListActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import app.ui.widgets.AppPrefs;
import cityserver.MineRoutes;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public ServerRule rule = new ServerRule();
    private SettingsActivity activity;
    private File cached;

    @Before
    public void open() throws Exception {
        rule.login("100024");
        cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures/a.jpg");
        cached.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(cached, "rw")) {
            // 1536 × 1024 bytes is 1.5 MiB, which the label is expected to show as 1.5M.
            file.setLength(1536 * 1024);
        }
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() {
        TextView size = activity.findViewById(R.id.cache_size);
        assertEquals("1.5M", size.getText().toString());
        activity.findViewById(R.id.clear_cache).performClick();
        assertEquals("0.0M", size.getText().toString());
        // Clearing must delete the file itself, not just reset the label to 0.0M.
        assertFalse(cached.exists());
    }

    @Test
    public void agreementAndPrivacyOpenAsPages() throws Exception {
        activity.findViewById(R.id.user_rule).performClick();
        // The page start is awaited rather than checked at once because it happens after the click
        // returns.
        ServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent rule = shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.user_private).performClick();
        ServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MineRoutes.USER_PRIVATE, shadowOf(activity).getNextStartedActivity().getStringExtra("content"));

        // The agreement intent kept from the first click is built into the page, whose title and
        // text are then checked.
        HtmlShowActivity page = Robolectric.buildActivity(HtmlShowActivity.class, rule).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.title_bar_title)).getText().toString());
        assertTrue(page.content.getText().toString().contains("使用本应用即表示您同意遵守本协议。"));
    }

    @Test
    public void pageWithoutContentCloses() {
        // An intent with a title but no content extra makes the page toast a fetch failure and
        // finish.
        Intent empty = new Intent(activity, HtmlShowActivity.class).putExtra("title", "用户协议");
        HtmlShowActivity page = Robolectric.buildActivity(HtmlShowActivity.class, empty).setup().get();
        assertEquals("获取信息失败", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void blockListAndLogout() {
        activity.findViewById(R.id.black_list).performClick();
        assertEquals(BlackListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        List<String> events = new ArrayList<>();
        // Records every event on the login-state channel so the logout broadcast can be checked.
        // The unregister at the end keeps this subscriber out of other tests.
        RxBus.getDefault().subscribe(this, "user_login_state_changed", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                events.add(s);
            }
        });
        activity.findViewById(R.id.logout).performClick();
        // Idling runs any work posted by logout before the preference, events and finishing are
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(AppPrefs.isLogin(activity));
        assertEquals(List.of("logout"), events);
        assertTrue(activity.isFinishing());
        RxBus.getDefault().unregister(this);
    }
}
