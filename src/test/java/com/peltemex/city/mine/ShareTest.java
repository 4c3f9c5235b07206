/*
 * Checks that the invite screen shows the user's id as the invite code. It must share that code
 * through a chooser whose text is the code line, a newline and the server's share link for that
 * code.
 */
package com.peltemex.city.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.peltemex.city.R;
import com.peltemex.city.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void inviteCodeIsSharedWithItsLink() throws Exception {
        rule.login("100024");
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // shareInfo is filled by the network load, so the screen is read only once it is set.
        ServerRule.await(() -> activity.shareInfo != null);
        assertEquals("100024", ((TextView) activity.findViewById(R.id.code)).getText().toString());
        String link = ((TextView) activity.findViewById(R.id.share_url)).getText().toString();

        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("我的邀请码：100024\n" + link, send.getStringExtra(Intent.EXTRA_TEXT));
        // The shown link is pinned to baseUrl plus /share?code=100024 after the share text has
        // been compared with it.
        assertEquals(rule.server.baseUrl() + "/share?code=100024", link);
    }
}
