/*
 * Builds the home screen's pager and tab row together: each addPage call appends a page and a
 * matching tab whose index equals its pager position. Tapping a tab either moves the pager there
 * or, if that page is already shown, calls its onInitData. Every page change, by swipe or by tap,
 * marks only the matching tab as selected through the page-change listener.
 */
package com.peltemex.city;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.goods.GoodsMainFragment;
import app.mine.ui.MainPagerAdapter;
import app.mine.ui.MineFragment;
import app.ui.widgets.BaseFragment;

/**
 * The home screen: the tab pages in a pager over a bottom tab row. Tapping the shown tab again
 * lets its page reinitialise.
 */
public class MainActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public LinearLayout tabBar;
    public MainPagerAdapter pagerAdapter;
    public final ArrayList<BaseFragment> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.view_pager);
        tabBar = findViewById(R.id.tab_bar);
        // Pages must be added before the adapter is built, because each tab's captured index must
        // match the page's position in pages and in the pager.
        addPage(new GoodsMainFragment(), R.string.tab_goods);
        addPage(new MineFragment(), R.string.tab_mine);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), pages);
        // Keeps every other page alive off screen; with two pages the limit is 2, and max keeps it
        // at least 1 if the list were empty.
        viewPager.setOffscreenPageLimit(Math.max(1, pages.size()));
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // ViewPager does not report a selection for the initial item 0, so the first tab is
        // selected by hand.
        selectTab(0);
    }

    private void addPage(BaseFragment page, int titleRes) {
        // The index is taken before the page is added, so the first page gets 0 and the second
        // gets 1.
        final int index = pages.size();
        pages.add(page);
        TextView tab = new TextView(this);
        tab.setText(titleRes);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(getResources().getColorStateList(R.color.main_tab_text));
        tab.setOnClickListener(v -> {
            if (viewPager.getCurrentItem() == index) {
                pages.get(index).onInitData();
            } else {
                viewPager.setCurrentItem(index);
            }
        });
        // A width of 0 with weight 1 gives every tab an equal share of the row.
        tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == position);
        }
    }
}
