/*
 * Files a report about another user through `AccusationActivity`, including its picture flow. The
 * picture flow is: pick a picture, crop it in `ImageCutActivity`, hand the crop result back,
 * upload it, then submit. The test checks both the fields stored on the test server and the
 * refusal of a fourth picture. Every test starts signed in as 100024, with the screen opened about
 * target 100025.
 */
package com.peltemex.city.messageui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peltemex.city.R;
import com.peltemex.city.ServerRule;
import com.peltemex.city.messageui.activity.AccusationActivity;
import com.peltemex.city.mine.ImageCutActivity;

import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccusationTest {
    @Rule
    public ServerRule rule = new ServerRule();
    /**
     * Rebuilt before each test by `open`, so picture-list state never leaks between tests.
     */
    private AccusationActivity activity;

    @Before
    public void open() {
        rule.login("100024");
        // The `from` and `from_id` extras are expected to come back unchanged as the `from` and
        // `from_id` fields of the stored report.
        activity = Robolectric.buildActivity(AccusationActivity.class, new Intent(RuntimeEnvironment.getApplication(), AccusationActivity.class)
                .putExtra("from", "3").putExtra("from_id", "100025")).setup().get();
    }

    @Test
    public void reportWithACroppedPictureIsStored() throws Exception {
        String picture = ServerRule.picture("proof.png", 300, 200);
        // Checking this option is what the report's `type` field "2" is later compared against.
        activity.disu.setChecked(true);
        // The surrounding spaces check that the description is trimmed. The assertion below
        // expects the text without them.
        activity.contentEdit.setText("  发广告骚扰  ");
        activity.findViewById(R.id.add_title).performClick();
        // Answers the picker request that the add button started, handing back the picture file
        // prepared above.
        ServerRule.answer(activity, ServerRule.picked(picture));
        // The picker's result makes the screen start the crop screen for a result. That same
        // intent is reused below as the request intent in `receiveResult`.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        ImageCutActivity cut = Robolectric.buildActivity(ImageCutActivity.class, crop).setup().get();
        cut.titleBar.getRightIconView().performClick();
        ServerRule.await(cut::isFinishing);
        // Robolectric does not pass results between activities by itself, so the crop result is
        // delivered to the report screen by hand.
        shadowOf(activity).receiveResult(crop, shadowOf(cut).getResultCode(), shadowOf(cut).getResultIntent());
        ServerRule.await(() -> activity.mTitleImageAdapter.getItemCount() == 1);
        String url = (String) activity.mTitleImageAdapter.getItem(0);
        // The adapter holds the uploaded URL rather than the local path. `stores` checks that the
        // server really holds that object.
        assertTrue(rule.stores(url));

        activity.findViewById(R.id.ok).performClick();
        ServerRule.await(activity::isFinishing);
        Map<String, String> report = rule.server.chat.reports.get(0);
        // All six fields are joined into one string so that a single assertion shows every
        // mismatch at once. `pic_list` holds the single uploaded URL.
        assertEquals("100024 3 100025 2 发广告骚扰 " + url, String.join(" ", report.get("uid"), report.get("from"),
                report.get("from_id"), report.get("type"), report.get("desc"), report.get("pic_list")));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFourthPictureIsRefused() {
        // Preloading three entries fills the picture list to its limit of three.
        activity.mTitleImageAdapter.addData(Arrays.asList("a", "b", "c"));
        activity.findViewById(R.id.add_title).performClick();
        assertEquals("最多上传3张商品图片", ShadowToast.getTextOfLatestToast());
        // Being refused means both that the limit toast appears and that no picker is started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
