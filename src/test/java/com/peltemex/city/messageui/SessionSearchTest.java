/*
 * Searches the signed-in user's conversations by the other person's name, using
 * `SessionSearchActivity` and its `SessionSearchFragment` page. The test checks that only the
 * matching conversation is listed, with its last message and name, and that clicking it starts
 * `ChatActivity` with that conversation's session id.
 */
package com.peltemex.city.messageui;

import static com.peltemex.city.ServerRule.search;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.main.message.SessionSearchFragment;
import com.peltemex.city.R;
import com.peltemex.city.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionSearchTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void searchFindsTheConversationByNameAndOpensIt() throws Exception {
        // Two conversations are created so the search has one to leave out. Only the 100025
        // conversation should match the searched name.
        rule.server.chat.send("100025", "100024", "明天见", "1", "");
        rule.server.chat.send("100026", "100024", "在吗", "1", "");
        // Signing in after the messages are stored means the search sees both conversations.
        rule.login("100024");
        SessionSearchActivity activity = Robolectric.buildActivity(SessionSearchActivity.class).setup().get();
        // `search` is the static helper imported from `ServerRule`. It enters the text into the
        // activity's search bar.
        search(activity.searchBar, "老王");
        SessionSearchFragment page = (SessionSearchFragment) activity.page;
        // Results come back asynchronously, so the test waits for exactly one adapter item and
        // then for its row to be laid out.
        ServerRule.await(() -> page.adapter.getData().size() == 1);
        // The fragment's root view is itself the result list.
        RecyclerView list = (RecyclerView) page.getView();
        ServerRule.await(() -> list.getChildCount() == 1);
        assertEquals("明天见", ((TextView) list.getChildAt(0).findViewById(R.id.msg)).getText().toString());

        list.getChildAt(0).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.peltemex.city.messageui.activity.ChatActivity", chat.getComponent().getClassName());
        // The session id is passed as the two user ids joined by an underscore, the same form that
        // `ChatTest` uses for `SID`.
        assertEquals("100024_100025", chat.getStringExtra("EXTRA_SESSION_ID"));
        assertEquals("西街老王", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }
}
