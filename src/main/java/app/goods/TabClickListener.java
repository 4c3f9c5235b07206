/*
 * Handles a tap on one tab title. Tapping the tab already shown calls that page's onInitData,
 * while tapping another tab switches the pager to it.
 */
package app.goods;

import android.util.Log;
import android.view.View;

public class TabClickListener implements View.OnClickListener {

    public final GoodsTabAdapter tabAdapter;
    public final int index;

    public TabClickListener(GoodsTabAdapter tabAdapter, int index) {
        this.tabAdapter = tabAdapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Log.e("mamz", "index=" + index);
        // For the list pages, onInitData scrolls back to the top, so a second tap on the current
        // tab returns it to its first item.
        if (GoodsMainFragment.getViewPager(tabAdapter.mainFragment).getCurrentItem() == index) {
            GoodsMainFragment.getPagerAdapter(tabAdapter.mainFragment).getItem(index).onInitData();
        } else {
            GoodsMainFragment.getViewPager(tabAdapter.mainFragment).setCurrentItem(index);
        }
    }
}
