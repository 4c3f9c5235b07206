/*
 * Robolectric tests that drive the screen for writing or editing a comment on a goods item, then
 * check what reaches the rule's server in its comment list and object store. open seeds goods "1"
 * of user 100025 and starts the activity with that gid and a comment id. A null id means a new
 * comment, and an existing id loads that comment for editing. Uploads and requests complete
 * asynchronously, so each step that depends on the server is followed by ServerRule.await on its
 * visible outcome.
 */
package com.peltemex.city.mine.goods;

import static com.peltemex.city.ServerRule.answer;
import static com.peltemex.city.ServerRule.click;
import static com.peltemex.city.ServerRule.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import com.peltemex.city.R;
import com.peltemex.city.ServerRule;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsPublishCommentsTest extends GoodsScreenTest {

    /**
     * The goods are seeded before the activity is built, so they exist for whatever the screen
     * requests once setup runs.
     */
    private GoodsPublishCommentsActivity open(String commentId) {
        addGoods("1", "100025");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsPublishCommentsActivity.class)
                .putExtra("gid", "1").putExtra("id", commentId);
        return Robolectric.buildActivity(GoodsPublishCommentsActivity.class, intent).setup().get();
    }

    @Test
    public void newCommentNeedsTextThenSendsStarsTextAndUploadedPictures() throws Exception {
        GoodsPublishCommentsActivity activity = open(null);
        // Submitting with nothing filled in is refused with the empty-content toast.
        click(activity.submitButton);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        click(activity.addTitleView);
        answer(activity, ServerRule.picked(ServerRule.pictures(2)));
        ServerRule.await(() -> rule.server.objects.size() == 2);
        // Deleting row 0 also removes its uploaded object from the store, so the count drops from
        // 2 to 1.
        click(row(activity.picRecycler, 0).findViewById(R.id.del));
        ServerRule.await(() -> rule.server.objects.size() == 1);
        // A star button is sent as 3 minus its index. Button 1 gives "2" here, button 0 gives "3"
        // in the edit test, and a stored "1" checks button 2.
        activity.mailType1Button.setChecked(true);
        activity.titleEditText.setText("车况不错");
        click(activity.submitButton);
        ServerRule.await(activity::isFinishing);
        assertEquals("评论新建成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> comment = rule.server.goods.comments.get(0);
        assertEquals("2", comment.get("star"));
        assertEquals("车况不错", comment.get("body"));
        // pic_list equals the key of the only object left, so only the picture still in the list
        // is sent.
        assertEquals(rule.server.objects.keySet().iterator().next(), comment.get("pic_list"));
    }

    @Test
    public void aPictureThatFailsToUploadLeavesTheList() throws Exception {
        GoodsPublishCommentsActivity activity = open(null);
        click(activity.addTitleView);
        answer(activity, ServerRule.picked(ServerRule.pictures(1)));
        ServerRule.await(() -> rule.server.objects.size() == 1);
        // With the server stopped, the second upload fails: the toast appears and the adapter
        // keeps only the first picture.
        rule.server.stop();
        click(activity.addTitleView);
        answer(activity, ServerRule.picked(ServerRule.picture("lost.png", 20, 10)));
        ServerRule.await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, activity.imageAdapter.getItemCount());
    }

    @Test
    public void editLoadsTheCommentAndSavesIt() throws Exception {
        addComment("2", "1", "100024", "1", "有点旧");
        GoodsPublishCommentsActivity activity = open("2");
        // The form fills in only after a request answers, so the test waits for the stored body to
        // appear.
        ServerRule.await(() -> "有点旧".equals(activity.titleEditText.getText().toString()));
        assertTrue(activity.mailType2Button.isChecked());
        activity.mailType0Button.setChecked(true);
        activity.titleEditText.setText("修好了，很好");
        click(activity.submitButton);
        ServerRule.await(activity::isFinishing);
        assertEquals("评论编辑成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> comment = rule.server.goods.comments.get(0);
        assertEquals("3", comment.get("star"));
        // The stored relative key upic/c.jpg comes back as the server's full URL, which is what an
        // unchanged picture list resubmits.
        assertEquals(rule.server.url("upic/c.jpg"), comment.get("pic_list"));
    }

    @Test
    public void deleteInEditModeRemovesTheComment() throws Exception {
        addComment("2", "1", "100024", "1", "有点旧");
        GoodsPublishCommentsActivity activity = open("2");
        // In edit mode the title bar's right icon asks for confirmation, and only its positive
        // button deletes the comment and finishes the screen.
        click(activity.titleBar.getRightIconView());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServerRule.await(activity::isFinishing);
        assertEquals("删除评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rule.server.goods.comments.isEmpty());
    }
}
