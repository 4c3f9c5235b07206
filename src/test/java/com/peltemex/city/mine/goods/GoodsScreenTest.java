/*
 * Base class for the goods-screen tests: each test gets a fresh ServerRule, has storage and camera
 * permissions granted, is signed in as user 100024, and seeds goods and comments straight into the
 * server's lists.
 */
package com.peltemex.city.mine.goods;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.peltemex.city.ServerRule;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.RuntimeEnvironment;

/** Shared set-up of the goods screens' tests: a signed-in seeded user, goods and comments in the server. */
public abstract class GoodsScreenTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void signIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Every screen acts as this user, so goods seeded with uid 100024 count as the user's own.
        rule.login("100024");
    }

    /** A goods item of uid in the server's store. */
    Map<String, String> addGoods(String id, String uid) {
        // Returns the live record so a caller can override fields such as title or status before a
        // screen loads it. Status "1" is the on-sale state, and an empty pic_2_list means there
        // are no detail pictures.
        Map<String, String> g = ServerRule.record("id", id, "uid", uid, "title", "旧自行车", "detail", "九成新", "price", "120", "tag", "二手",
                "pic_list", "upic/a.jpg", "pic_2_list", "", "isTop", "0", "status", "1", "create_at", "2024-05-01 10:00:00");
        rule.server.goods.goods.add(g);
        return g;
    }

    Map<String, String> addComment(String id, String gid, String uid, String star, String body) {
        Map<String, String> c = ServerRule.record("id", id, "gid", gid, "uid", uid, "star", star, "body", body, "pic_list", "upic/c.jpg",
                "create_at", "2024-05-02 09:30:00");
        rule.server.goods.comments.add(c);
        return c;
    }
}
