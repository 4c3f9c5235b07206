/*
 * Tests of the signed-in user's own goods screens: MyGoodsActivity with on-sale and off-shelf
 * tabs, PreGoodsActivity, which previews a goods item's pictures and saves one, and the
 * bought-goods list built from orders. started reads the next activity the given activity launched
 * and reduces it to its short class name and id extra, such as ".mine.goods.GoodsDetailActivity
 * 1", so one assertion checks both the target screen and the goods.
 */
package com.peltemex.city.mine.goods;

import static com.peltemex.city.ServerRule.answer;
import static com.peltemex.city.ServerRule.click;
import static com.peltemex.city.ServerRule.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.peltemex.city.R;
import com.peltemex.city.ServerRule;
import com.peltemex.city.mine.BoughtGoodsActivity;
import com.peltemex.city.mine.BoughtGoodsFragment;

import app.ui.widgets.BottomMenuDialog;
import oss.upload.PathConfig;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyGoodsTest extends GoodsScreenTest {

    private static String started(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getShortClassName() + " " + next.getStringExtra("id");
    }

    @Test
    public void myGoodsTabsOpenEditPublishAndRefresh() throws Exception {
        addGoods("1", "100024");
        // Of three goods, only the two with uid 100024 are the user's. Status "2" puts goods 2 on
        // the off-shelf tab, and goods 3 appears on neither tab.
        addGoods("2", "100024").put("status", "2");
        addGoods("3", "100025");
        MyGoodsActivity activity = Robolectric.buildActivity(MyGoodsActivity.class).setup().get();
        ServerRule.await(() -> activity.onSaleFragment.goodsAdapter.getData().size() == 1 && activity.offShelfFragment.goodsAdapter.getData().size() == 1);
        assertEquals("2", activity.offShelfFragment.goodsAdapter.getItem(0).getId());
        RecyclerView onSale = activity.onSaleFragment.refreshRecycler.getRecyclerView();
        // A row click opens the detail screen, while the row's edit button opens the publish
        // screen for the same id.
        row(onSale, 0).performClick();
        assertEquals(".mine.goods.GoodsDetailActivity 1", started(activity));
        row(onSale, 0).findViewById(R.id.edit).performClick();
        assertEquals(".mine.goods.PublishGoodsActivity 1", started(activity));

        click(activity.tab2View);
        assertEquals(1, activity.viewPager.getCurrentItem());
        // Moving the pager directly, not through the tab, still updates currentTab and recolours
        // the first tab, so tab state follows the pager.
        activity.viewPager.setCurrentItem(0);
        assertEquals(0, activity.currentTab);
        assertEquals(activity.getResources().getColor(R.color.mainBlue), activity.tab1TextView.getCurrentTextColor());

        // The submit button starts a screen whose result is answered below with an empty Intent.
        // That answer makes the on-sale list reload and show the newly seeded goods 4 first.
        click(activity.submitButton);
        addGoods("4", "100024");
        answer(activity, new Intent());
        ServerRule.await(() -> activity.onSaleFragment.goodsAdapter.getData().size() == 2);
        assertEquals("4", activity.onSaleFragment.goodsAdapter.getItem(0).getId());
    }

    @Test
    public void goodsPicturesPreviewAndSaveOne() throws Exception {
        // pic_2_list adds a detail picture, and both keys hold the same PNG bytes so both can be
        // downloaded; the adapter then shows two pictures.
        addGoods("1", "100025").put("pic_2_list", "upic/d.jpg");
        byte[] png = Files.readAllBytes(new File(ServerRule.picture("a.png", 10, 10)).toPath());
        rule.server.objects.put("upic/a.jpg", png);
        rule.server.objects.put("upic/d.jpg", png);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreGoodsActivity.class).putExtra("id", "1");
        PreGoodsActivity activity = Robolectric.buildActivity(PreGoodsActivity.class, intent).setup().get();
        ServerRule.await(() -> activity.adapter.getData().size() == 2);
        // Row 1 is the detail picture: opening it shows the viewer, and the test waits until the
        // previewer holds that picture's file before acting on it.
        row(activity.listController.getRecyclerView(), 1).performClick();
        assertTrue(activity.viewer.isShowing());
        String url = rule.server.url("upic/d.jpg");
        ServerRule.await(() -> activity.previewer.getImageFile(url) != null);
        ViewGroup pager = activity.viewer.pager;
        // Clicking the pager's last child opens the bottom menu, whose first entry saves the
        // picture, after which the image directory holds one file.
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        BottomMenuDialog menu = (BottomMenuDialog) ShadowDialog.getLatestDialog();
        row(menu.recyclerView, 0).performClick();
        ServerRule.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, new File(PathConfig.IMAGE_PATH).listFiles().length);
    }

    @Test
    public void boughtGoodsListsTheGoodsOfMyOrders() throws Exception {
        addGoods("1", "100025");
        // These are two orders of goods 1, one naming the signed-in user 100024 and one naming
        // 100026. The list shows a single row with the seller's user name filled in.
        rule.server.memberOrders.addOrder("1", "100024", "100025", "旧自行车", "二手", "120", "upic/a.jpg");
        rule.server.memberOrders.addOrder("1", "100026", "100025", "旧自行车", "二手", "120", "upic/a.jpg");
        BoughtGoodsActivity activity = Robolectric.buildActivity(BoughtGoodsActivity.class).setup().get();
        BoughtGoodsFragment fragment = (BoughtGoodsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        ServerRule.await(() -> fragment.goodsAdapter.getData().size() == 1);
        assertEquals("西街老王", fragment.goodsAdapter.getData().get(0).getUser().getUsername());
        row(fragment.refreshView.getRecyclerView(), 0).performClick();
        assertEquals(".mine.goods.GoodsDetailActivity 1", started(activity));
    }
}
