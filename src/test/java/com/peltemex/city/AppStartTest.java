/*
 * Walks the start of the app against the in-process server. The launcher must open the main
 * activity and finish, and the server's config must be stored. The goods tab must list the seeded
 * goods, and a sign-in from the mine tab must show the user's name before the test returns to the
 * first tab.
 */
package com.peltemex.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.peltemex.city.login.LoginActivity;
import com.peltemex.city.messageui.activity.SplashActivity;

import app.goods.GoodsMainFragment;

import app.ui.widgets.AppPrefs;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void splashOpensHomeWhereTheUserLogsInAndReachesEachTab() throws Exception {
        // Seeding happens before any activity starts, so the first goods request already finds
        // data.
        rule.server.seedGoods();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The launcher has to hand off to MainActivity and finish itself.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The config arrives asynchronously, so the test polls until it is stored.
        ServerRule.await(() -> AppPrefs.getConfig(splash) != null);
        // The stored api_host must match the address the rule wrote, which confirms the config
        // came from this server.
        assertEquals(rule.server.baseUrl(), AppPrefs.getConfig(splash).getApi_host());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // There is one tab button per page.
        assertEquals(main.pages.size(), main.tabBar.getChildCount());
        GoodsMainFragment goods = (GoodsMainFragment) main.pages.get(0);
        // The newest list should hold exactly the 4 seeded goods, with this title first.
        ServerRule.await(() -> goods.newestFragment.goodsAdapter.getData().size() == 4);
        assertEquals("书架", goods.newestFragment.goodsAdapter.getData().get(0).getTitle());

        // Tab 1 holds the mine page.
        main.tabBar.getChildAt(1).performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
        View mine = main.pages.get(1).getView();
        // While signed out, tapping the user area starts LoginActivity for a result, which is
        // built below from that request's intent.
        mine.findViewById(R.id.user).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        login.mobile.setText("13800000001");
        login.password.setText("123456");
        // The login request runs on another thread.
        login.findViewById(R.id.login).performClick();
        // Once the name appears on the mine page, the sign-in has reached the page that started
        // it.
        ServerRule.await(() -> "城东小李".equals(((TextView) mine.findViewById(R.id.user_name)).getText().toString()));

        // Switching back to tab 0 must still work after the sign-in.
        main.tabBar.getChildAt(0).performClick();
        assertEquals(0, main.viewPager.getCurrentItem());
    }
}
