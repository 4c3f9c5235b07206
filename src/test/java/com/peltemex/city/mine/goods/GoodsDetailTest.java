/*
 * Tests the goods detail screen for item 1, which has two detail pictures. User 100024 sees it
 * both as a buyer of another's goods and as its owner. It covers the shown fields and links,
 * favouriting, buying through the quantity sheet, exact totals for decimal prices, owner-only
 * delete and edit, the service sheet, and an unknown id. open seeds the data and waits for the
 * goods and price; confirm accepts the latest alert and idles the looper.
 */
package com.peltemex.city.mine.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.peltemex.city.R;
import com.peltemex.city.ServerRule;
import com.peltemex.city.mine.HtmlShowActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest extends GoodsScreenTest {

    /** The detail of goods item 1 of owner, loaded. */
    private GoodsDetailActivity open(String owner) throws Exception {
        // The two comma-separated detail pictures are expected to show as two children of the
        // detail container.
        addGoods("1", owner).put("pic_2_list", "upic/d1.jpg,upic/d2.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", "1");
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // Waiting on the price text as well as goodsInfo ensures the views are bound, not only the
        // data loaded.
        ServerRule.await(() -> activity.goodsInfo != null && activity.priceText.getText().length() > 0);
        return activity;
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs work posted by the positive button, such as showing the next dialog, before
        // the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheGoodsAndOpensSellerCommentsAndPictures() throws Exception {
        addComment("5", "1", "100026", "3", "很好");
        GoodsDetailActivity activity = open("100025");
        assertEquals("二手 旧自行车", activity.titleText.getText().toString());
        assertEquals("120", activity.priceText.getText().toString());
        assertEquals("西街老王", activity.userNameText.getText().toString());
        // Seller 100025 is expected to be offline, with a 100% good rate from the single rating-3
        // comment.
        assertEquals("离线", activity.onlineText.getText().toString());
        assertEquals("100%", activity.goodRateText.getText().toString());
        assertEquals(2, ((android.view.ViewGroup) activity.findViewById(R.id.ll_goods_detail)).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_right_title_bar2).getVisibility());

        // Tapping the banner image opens a picture dialog.
        activity.topBanner.getCurrentImageView().performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.userInfoView.performClick();
        Intent seller = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.peltemex.city.mine.personalcenter.PersonalCenterCityActivity", seller.getComponent().getClassName());
        assertEquals("100025", seller.getStringExtra("uid"));
        activity.commentView.performClick();
        assertEquals(CommentsListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.iv_right_title_bar).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Share starts a chooser whose text ends with the share path for goods id 1.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/tc_goods/share?id=1"));
        activity.findViewById(R.id.iv_right_title_bar2).performClick();
        // The delete icon is hidden for a non-owner; clicking it anyway only toasts that you can
        // delete only your own goods.
        assertEquals("只能删除自己发布的商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesAndUnfavourites() throws Exception {
        GoodsDetailActivity activity = open("100025");
        activity.collectLayout.performClick();
        ServerRule.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Favourites are kept per user on the server. The first tap adds id 1, and the second
        // empties the list and sets is_fav to 0 on the loaded goods.
        assertEquals("[1]", rule.server.goodsDetail.favs.get("100024").toString());
        activity.collectLayout.performClick();
        ServerRule.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rule.server.goodsDetail.favs.get("100024").isEmpty());
        assertEquals("0", activity.goodsInfo.getIs_fav());
    }

    @Test
    public void buysThroughTheQuantitySheetIntoAnOrder() throws Exception {
        GoodsDetailActivity activity = open("100025");
        activity.buyButton.performClick();
        // Buying first raises an alert that must be accepted before the quantity sheet appears.
        confirm();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView pay = sheet.findViewById(R.id.buy);
        assertEquals("立即支付 120 元", pay.getText().toString());
        // Neither button can be clicked, so quantity stays 1 and the total stays at 120.
        assertFalse(sheet.findViewById(R.id.jia).isClickable() || sheet.findViewById(R.id.jian).isClickable()); // stock 1
        pay.performClick();
        ServerRule.await(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!sheet.isShowing());
        Map<String, String> order = rule.server.memberOrders.orders.get(0);
        // The order records buyer, seller, goods id and status 0.
        assertEquals("100024 100025 1 0", order.get("uid") + " " + order.get("b_uid") + " " + order.get("gid") + " " + order.get("status"));
    }

    @Test
    public void payTotalOfADecimalPriceIsExact() throws Exception {
        GoodsDetailActivity activity = open("100025");
        // With price 2.1 and stock 4, two plus taps make quantity 3. 2.1 × 3 must read 6.3
        // exactly, not a double result such as 6.300000000000001.
        activity.goodsInfo.setPrice("2.1");
        activity.stockCount = 4;
        activity.buyButton.performClick();
        confirm();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView pay = sheet.findViewById(R.id.buy);
        sheet.findViewById(R.id.jia).performClick();
        sheet.findViewById(R.id.jia).performClick();
        assertEquals("立即支付 6.3 元", pay.getText().toString());
        // A third plus then a minus returns to quantity 3, so the same total must show again.
        sheet.findViewById(R.id.jia).performClick();
        sheet.findViewById(R.id.jian).performClick();
        assertEquals("立即支付 6.3 元", pay.getText().toString());
    }

    @Test
    public void ownerCannotBuyButDeletesAndEdits() throws Exception {
        GoodsDetailActivity activity = open("100024");
        assertEquals("在线", activity.onlineText.getText().toString());
        activity.buyButton.performClick();
        confirm();
        ShadowDialog.getLatestDialog().findViewById(R.id.buy).performClick();
        // The owner's buy attempt is refused with a toast and no order is created.
        ServerRule.await(() -> "不能购买自己的商品".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rule.server.memberOrders.orders.isEmpty());

        // The edit icon opens the publish screen. The delete icon is shown only to the owner, and
        // once confirmed it removes the goods from the server and closes the screen.
        activity.findViewById(R.id.iv_right_title_bar3).performClick();
        assertEquals(PublishGoodsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_right_title_bar2).getVisibility());
        activity.findViewById(R.id.iv_right_title_bar2).performClick();
        confirm();
        ServerRule.await(activity::isFinishing);
        assertEquals("删除商品成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rule.server.goods.goods.isEmpty());
    }

    @Test
    public void serviceSheetOpensTheGuaranteeRules() throws Exception {
        GoodsDetailActivity activity = open("100025");
        // The pay type row opens a service sheet. Its third tip starts a content page whose title
        // and platform-guarantee text are checked.
        activity.payTypeText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tip3).performClick();
        ServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent rules = shadowOf(activity).getNextStartedActivity();
        HtmlShowActivity page = Robolectric.buildActivity(HtmlShowActivity.class, rules).setup().get();
        assertEquals("服务说明", ((TextView) page.titleBar.findViewById(R.id.title_bar_title)).getText().toString());
        assertTrue(page.content.getText().toString().contains("平台保障"));
    }

    @Test
    public void unknownGoodsClosesTheScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", "9");
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // Id 9 matches no goods, so the screen must still finish after this tap.
        activity.findViewById(R.id.iv_right_title_bar).performClick(); // share before the goods have loaded
        ServerRule.await(activity::isFinishing);
    }
}
