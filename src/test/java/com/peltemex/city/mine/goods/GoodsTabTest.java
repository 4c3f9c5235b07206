/*
 * Tests of the goods tab on the home screen, whose GoodsMainFragment holds newest, random and
 * favourite pages in a view pager. open builds MainActivity, takes its first page and waits until
 * the newest list has loaded a page, so every test starts from loaded data. The tests then cover
 * page contents and paging, a failed load, the indicator and header buttons, and a page's empty
 * hint.
 */
package com.peltemex.city.mine.goods;

import static com.peltemex.city.ServerRule.click;
import static com.peltemex.city.ServerRule.row;
import static com.peltemex.city.ServerRule.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.MainActivity;
import com.peltemex.city.R;
import com.peltemex.city.ServerRule;
import com.peltemex.city.beans.GoodsListItemBean;
import com.peltemex.city.goods.GoodsSearchActivity;

import app.goods.GoodsListFragment;
import app.goods.GoodsMainFragment;
import app.ui.widgets.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsTabTest extends GoodsScreenTest {

    /** The home screen; its first tab is the goods tab, whose pages have loaded. */
    private GoodsMainFragment open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GoodsMainFragment goods = (GoodsMainFragment) main.pages.get(0);
        ServerRule.await(() -> goods.newestFragment.refreshView.getCurrentPage() >= 1);
        return goods;
    }

    private static GoodsListItemBean item(GoodsListFragment page, int position) {
        return page.goodsAdapter.getData().get(position);
    }

    @Test
    public void tabsSwitchPagesAndOpenSearchAndPublish() throws Exception {
        addGoods("1", "100025");
        addGoods("2", "100026").put("title", "台灯");
        // Goods 1 becomes a favourite of the signed-in user, so the favourite page holds one item
        // whose seller is user 100025.
        rule.server.goodsDetail.favsOf(rule.server.find("uid", "100024")).add("1");
        GoodsMainFragment goods = open();
        // The newest page lists goods 2 above goods 1.
        assertEquals("台灯", item(goods.newestFragment, 0).getTitle());
        ServerRule.await(() -> goods.randomFragment.goodsAdapter.getData().size() == 2 && goods.favFragment.goodsAdapter.getData().size() == 1);
        assertEquals("西街老王", item(goods.favFragment, 0).getUser().getUsername());
        // A row that showed a seller, bound to goods of a user no longer there, shows no seller.
        addGoods("3", "100099");
        // loadData(true) reloads the list, which then holds goods 3, 2, 1: row 1 is goods 2 with a
        // known seller, and item 0 is goods 3.
        goods.newestFragment.loadData(true);
        ServerRule.await(() -> goods.newestFragment.goodsAdapter.getData().size() == 3);
        BaseViewHolder seller = (BaseViewHolder) goods.newestFragment.refreshView.getRecyclerView().getChildViewHolder(row(goods.newestFragment.refreshView, 1));
        goods.newestFragment.goodsAdapter.convert(seller, item(goods.newestFragment, 0));
        assertEquals("", ServerRule.text(seller.itemView, R.id.user_name));

        click(viewWithText(goods.magicIndicator, "收藏"));
        assertEquals(2, goods.viewPager.getCurrentItem());
        // A second click on the already selected title leaves the pager on page 2.
        click(viewWithText(goods.magicIndicator, "收藏"));
        assertEquals(2, goods.viewPager.getCurrentItem());
        click(((MainActivity) goods.getActivity()).tabBar.getChildAt(0));

        click(goods.searchView);
        assertEquals(GoodsSearchActivity.class.getName(), shadowOf(goods.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // The publish button opens PublishGoodsActivity while a user is saved; once the saved user
        // is cleared, it only shows the not-logged-in toast.
        click(goods.addGoodsView);
        assertEquals(PublishGoodsActivity.class.getName(), shadowOf(goods.getActivity()).getNextStartedActivity().getComponent().getClassName());
        AppPrefs.saveUser(RuntimeEnvironment.getApplication(), null);
        click(goods.addGoodsView);
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagesLoadMoreOpenAnItemAndShowAFailedLoad() throws Exception {
        // 61 goods with a page size of 30 give pages 61 to 32, 31 to 2, and 1, newest first.
        for (int i = 1; i <= 61; i++) addGoods(String.valueOf(i), "100025").put("title", "商品" + i);
        GoodsMainFragment goods = open();
        assertEquals("商品61", item(goods.newestFragment, 0).getTitle());
        RecyclerView list = goods.newestFragment.refreshView.getRecyclerView();
        // Reaching row 30 loads the second page, bringing the list to 60 with goods 31 at position
        // 30.
        row(list, 30);
        ServerRule.await(() -> goods.newestFragment.goodsAdapter.getData().size() == 60);
        assertEquals("商品31", item(goods.newestFragment, 30).getTitle());

        // Position 5 is goods 56, counting down from 61.
        row(list, 5).performClick();
        assertEquals("56", shadowOf(goods.getActivity()).getNextStartedActivity().getStringExtra("id"));

        // With the server stopped, the third page fails: the footer at position 60 shows its
        // failure view and the 60 loaded items stay.
        rule.server.stop();
        row(list, 60);
        ServerRule.await(() -> row(list, 60).findViewById(R.id.load_more_fail).getVisibility() == View.VISIBLE);
        assertEquals(60, goods.newestFragment.goodsAdapter.getData().size());
    }

    @Test
    public void emptyPagesShowTheirHints() throws Exception {
        GoodsMainFragment goods = open();
        RecyclerView list = goods.favFragment.refreshView.getRecyclerView();
        // With no favourites, the adapter's single item is the empty view carrying the hint.
        ServerRule.await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(viewWithText(row(list, 0), "暂无收藏商品") != null);
    }
}
