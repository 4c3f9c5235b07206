/*
 * Shows the user's orders on two tabs, each a page in a ViewPager, and keeps the tab headers and
 * the pager in step through the shared currentTab field. A tap on a tab header, or an outside
 * caller using the static setCurrentTab and refreshTabs helpers, changes currentTab, and
 * updateTabs then redraws both headers and moves the pager. onCreate builds the screen in a fixed
 * order: layout, status bar, swipe-back, title bar, views and pager, then a first updateTabs. The
 * title bar's right text opens the platform service list.
 */
package com.peltemex.city.mine.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.view.CommonTitleBar;

import app.ui.widgets.BaseFragment;
import app.mine.ui.MainPagerAdapter;
import common.core.app.ui.order.OrderPageChangeListener;
import common.core.app.ui.order.ProductOrderFragment;
import common.core.app.ui.order.ServiceOrderFragment;
import app.client.common.ActivityHelper;
import com.r0adkll.slidr.model.SlidrInterface;

import java.util.ArrayList;

/**
 * Acts as the click listener for both tab header layouts, so onClick tells them apart by view id.
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {
    public CommonTitleBar titleBar;
    public SlidrInterface swipeBack;

    public ViewPager viewPager;
    public MainPagerAdapter pagerAdapter;

    public TextView tab1Text;
    public TextView tab2Text;
    public View tab1Index;
    public View tab2Index;
    public View tab1Layout;
    public View tab2Layout;
    /**
     * Pager index of the selected tab, 0 or 1. It starts at 0, so the first page is shown on
     * create.
     */
    public int currentTab;

    public ProductOrderFragment productFragment;
    public ServiceOrderFragment serviceFragment;

    /**
     * Resets both tabs to the grey text and hidden underline, then highlights only the tab
     * matching currentTab. Any value other than 0 or 1 leaves both tabs plain but is still passed
     * to the pager.
     */
    private void updateTabs() {
        tab1Index.setVisibility(View.INVISIBLE);
        tab2Index.setVisibility(View.INVISIBLE);
        tab1Text.setTextColor(getResources().getColor(R.color.mainTextColor666));
        tab2Text.setTextColor(getResources().getColor(R.color.mainTextColor666));
        switch (currentTab) {
            case 0:
                tab1Index.setVisibility(View.VISIBLE);
                tab1Text.setTextColor(getResources().getColor(R.color.mainBlue));
                break;
            case 1:
                tab2Index.setVisibility(View.VISIBLE);
                tab2Text.setTextColor(getResources().getColor(R.color.mainBlue));
                break;
            default:
                break;
        }
        // Moves the pager on every redraw, so a tab tap also changes the visible page.
        viewPager.setCurrentItem(currentTab);
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("我的订单");
        // The back icon closes this screen.
        titleBar.setLeftIconOnClickListener(v -> finish());
        titleBar.setRightTextViewClickListener(v -> {
            PlatformServiceActivity.start(this);
        });
    }

    private void initViews() {
        viewPager = findViewById(R.id.viewpager);

        tab1Layout = findViewById(R.id.tab1);
        tab2Layout = findViewById(R.id.tab2);
        tab1Text = findViewById(R.id.tab1_text);
        tab2Text = findViewById(R.id.tab2_text);
        tab1Index = findViewById(R.id.tab1_index);
        tab2Index = findViewById(R.id.tab2_index);

        tab1Layout.setOnClickListener(this);
        tab2Layout.setOnClickListener(this);

        // Runs last because initViewPager needs viewPager to be found first.
        initViewPager();
    }

    private void initViewPager() {
        ArrayList<BaseFragment> pagerFragmentList = new ArrayList<>();

        productFragment = new ProductOrderFragment();
        serviceFragment = new ServiceOrderFragment();
        // The list order sets the page indexes: the service fragment is page 0, under tab1, and
        // the product fragment is page 1, under tab2.
        pagerFragmentList.add(serviceFragment);

        pagerFragmentList.add(productFragment);

        pagerAdapter = new MainPagerAdapter(this.getSupportFragmentManager(), pagerFragmentList);

        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive while either one is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(currentTab);

        // The listener receives the activity itself, and the static setCurrentTab and refreshTabs
        // helpers take that same activity.
        viewPager.addOnPageChangeListener(new OrderPageChangeListener(this));
    }

    /**
     * Only stores the tab and returns it. Nothing is redrawn until refreshTabs or updateTabs runs.
     */
    public static int setCurrentTab(MyOrderActivity activity, int tab) {
        activity.currentTab = tab;
        return tab;
    }

    /**
     * setSwipeBackEnabled uses the interface stored here, so it depends on this having run in
     * onCreate.
     */
    public void initSwipeBack() {
        swipeBack = ActivityHelper.attach(this);
    }

    @Override
    public void onClick(View v) {
        // An unknown id keeps the current tab, and updateTabs still runs.
        switch (v.getId()) {
            case R.id.tab1:
                currentTab = 0;
                break;
            case R.id.tab2:
                currentTab = 1;
                break;
            default:
                break;
        }
        updateTabs();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.my_order_activity);
        initStatusBar();
        initSwipeBack();
        initTitleBar();
        // initViews must come before updateTabs, which reads the views and the pager it sets up.
        initViews();
        updateTabs();
    }

    public static void refreshTabs(MyOrderActivity activity) {
        activity.updateTabs();
    }

    /**
     * true unlocks the swipe-back gesture and false locks it.
     */
    public void setSwipeBackEnabled(boolean enabled) {
        if (enabled) {
            swipeBack.unlock();
        } else {
            swipeBack.lock();
        }
    }
}
