/*
 * Tests of PublishGoodsActivity, the form that creates, edits and deletes a goods item. It takes a
 * cover picture that passes through the crop screen, up to nine detail pictures, and a tag chosen
 * from a menu the server supplies. open starts the screen for a goods id, or null for a new item,
 * and returns its controller once tags have loaded. Pictures reach the object store as soon as
 * they are picked. Submit checks are walked one at a time: each step fills the next field and
 * asserts the toast for the first rule still broken.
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
import com.peltemex.city.mine.ImageCutActivity;

import app.ui.widgets.BottomInputDialog;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishGoodsTest extends GoodsScreenTest {

    /**
     * Returns the controller rather than the activity, so a test can pause, stop and destroy the
     * screen itself.
     */
    private ActivityController<PublishGoodsActivity> open(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishGoodsActivity.class).putExtra("id", id);
        ActivityController<PublishGoodsActivity> controller;
        synchronized (rule.server) { // the server answers only after the tag menu is tapped, before the tags have loaded
            controller = Robolectric.buildActivity(PublishGoodsActivity.class, intent).setup();
            controller.get().findViewById(R.id.stock_hold).performClick();
        }
        // tags stays null until the tag request answers, and the tag-menu steps index into it.
        ServerRule.await(() -> controller.get().tags != null);
        return controller;
    }

    /**
     * Clicks submit and checks the toast it leaves for the rule the form currently breaks.
     */
    private static void submitShows(PublishGoodsActivity activity, String message) {
        click(activity.submitButton);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishChecksTheFormThenSendsIt() throws Exception {
        PublishGoodsActivity activity = open(null).get();
        assertEquals("请如实填写商品信息，禁止发布违法违规商品", activity.tipsView.getText().toString());
        // Toasts come in this order as fields are filled: title, cover picture, price, price
        // format, minimum price, then the agreement box.
        submitShows(activity, "商品标题不能为空");
        activity.titleEdit.setText("八成新电饭煲");
        submitShows(activity, "最少有一张商品图片");
        click(activity.addTitleView);
        String[] picked = ServerRule.pictures(1);
        answer(activity, ServerRule.picked(picked));
        // answer returns the intent it answered, here the crop screen started after the picker,
        // and only after the crop result does an object appear in the store.
        Intent crop = answer(activity, new Intent().putExtra(ImageCutActivity.RESULT_KEY_IMAGE_PATH, picked[0]));
        assertEquals(ImageCutActivity.class.getName(), crop.getComponent().getClassName());
        ServerRule.await(() -> rule.server.objects.size() == 1);
        submitShows(activity, "售价不能为空");
        activity.priceEdit.setText("0.5");
        click(activity.findViewById(R.id.stock_hold));
        // The last menu row opens an input dialog, and the text typed there becomes the tag shown
        // and later sent.
        row(activity.menuDialog.recyclerView, activity.tags.size() - 1).performClick();
        BottomInputDialog input = (BottomInputDialog) ShadowDialog.getLatestDialog();
        input.editText.setText("自提");
        input.okView.performClick();
        assertEquals("自提", activity.tagView.getText().toString());
        activity.priceEdit.setText(".");
        // "." is rejected as malformed, while "0.5" parses but falls below the minimum of 1.
        submitShows(activity, "售价格式不正确");
        activity.priceEdit.setText("0.5");
        submitShows(activity, "售价不能小于1元");
        activity.priceEdit.setText("88");
        submitShows(activity, "请阅读并同意承诺书");
        // checkbox_part ticks the agreement; with it ticked every check passes and the goods are
        // created.
        click(activity.findViewById(R.id.checkbox_part));
        click(activity.submitButton);
        ServerRule.await(activity::isFinishing);
        assertEquals("商品新建成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> goods = rule.server.goods.goods.get(0);
        assertEquals("100024", goods.get("uid"));
        assertEquals("八成新电饭煲|88|自提", goods.get("title") + "|" + goods.get("price") + "|" + goods.get("tag"));
        // pic_list is the key of the one uploaded object.
        assertEquals(rule.server.objects.keySet().iterator().next(), goods.get("pic_list"));
    }

    @Test
    public void editLoadsTheGoodsSavesThemAndDeletes() throws Exception {
        addGoods("1", "100024");
        PublishGoodsActivity activity = open("1").get();
        // Editing the user's own goods fills the form from the stored record.
        assertEquals("旧自行车", activity.titleEdit.getText().toString());
        assertEquals("120", activity.priceEdit.getText().toString());
        activity.titleEdit.setText("旧自行车 可议价");
        click(activity.findViewById(R.id.checkbox_part));
        // Even with the stored tag, submit stops at the empty-tag rule until a menu row is picked;
        // row 1 saves as "二手".
        submitShows(activity, "标签不能为空");
        click(activity.findViewById(R.id.stock_hold));
        row(activity.menuDialog.recyclerView, 1).performClick();
        click(activity.submitButton);
        ServerRule.await(activity::isFinishing);
        assertEquals("商品编辑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("旧自行车 可议价|二手", rule.server.goods.goods.get(0).get("title") + "|" + rule.server.goods.goods.get(0).get("tag"));
        // The unchanged cover is resent as the server's full URL for upic/a.jpg.
        assertEquals(rule.server.url("upic/a.jpg"), rule.server.goods.goods.get(0).get("pic_list"));

        PublishGoodsActivity again = open("1").get();
        // In edit mode the title bar's right icon asks to delete, and the positive button removes
        // the goods and finishes the screen.
        click(again.titleBar.getRightIconView());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServerRule.await(again::isFinishing);
        assertEquals("删除商品成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rule.server.goods.goods.isEmpty());
    }

    @Test
    public void someoneElsesGoodsAreNotOpenedForEditing() throws Exception {
        // Goods of user 100025 are refused for editing: the screen finishes on its own after
        // showing the toast.
        addGoods("1", "100025");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishGoodsActivity.class).putExtra("id", "1");
        PublishGoodsActivity activity = Robolectric.buildActivity(PublishGoodsActivity.class, intent).setup().get();
        ServerRule.await(activity::isFinishing);
        assertEquals("只能修改自己发布的商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureThatFailsToUploadLeavesTheList() throws Exception {
        PublishGoodsActivity activity = open(null).get();
        click(activity.addDetailView);
        answer(activity, ServerRule.picked(ServerRule.pictures(1)));
        ServerRule.await(() -> rule.server.objects.size() == 1);
        // Stopping the server after one upload makes the next one fail; the failed picture is
        // dropped and the first one stays.
        rule.server.stop();
        click(activity.addDetailView);
        answer(activity, ServerRule.picked(ServerRule.picture("lost.png", 20, 10)));
        ServerRule.await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, activity.detailAdapter.getItemCount());
    }

    @Test
    public void aPictureWhoseUploadTokenFailsLeavesTheList() throws Exception {
        PublishGoodsActivity activity = open(null).get();
        // With the server stopped before any pick, the upload token request fails and no picture
        // is added.
        rule.server.stop();
        click(activity.addDetailView);
        answer(activity, ServerRule.picked(ServerRule.pictures(1)));
        ServerRule.await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, activity.detailAdapter.getItemCount());
    }

    @Test
    public void detailPicturesStopAtNineAndUnsubmittedUploadsAreRemoved() throws Exception {
        ActivityController<PublishGoodsActivity> controller = open(null);
        PublishGoodsActivity activity = controller.get();
        click(activity.addDetailView);
        answer(activity, ServerRule.picked(ServerRule.pictures(9)));
        ServerRule.await(() -> rule.server.objects.size() == 9);
        // A tenth add is refused with the nine-picture toast.
        click(activity.addDetailView);
        assertEquals("最多上传9张详情图片", ShadowToast.getTextOfLatestToast());
        // Destroying the screen without submitting removes all nine uploads from the object store.
        controller.pause().stop().destroy();
        ServerRule.await(() -> rule.server.objects.isEmpty());
    }
}
