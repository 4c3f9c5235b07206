/*
 * Shows the user's goods on two ViewPager pages, on sale and off shelf, under two custom tabs,
 * plus a button that opens PublishGoodsActivity. currentTab is the one index that drives both the
 * tab styling and the pager. Tab clicks set it and then updateTabs restyles the tabs and moves the
 * pager to match; setCurrentTab and refreshTabs do the same for code outside the class. Coming
 * back from the publish screen reloads both lists. Clicks pass ClickChecker before handleClick
 * runs.
 */
package com.peltemex.city.mine.goods;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.view.CommonTitleBar;

import app.ui.widgets.BaseFragment;
import app.mine.ui.MainPagerAdapter;
import app.goods.ui.MyGoodsPageListener;
import app.goods.ui.OnSaleGoodsFragment;
import app.goods.ui.OffShelfGoodsFragment;
import oss.upload.ClickChecker;
import oss.upload.SingleClick;
import app.client.common.ActivityHelper;
import com.r0adkll.slidr.model.SlidrInterface;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 我的商品页面
 */
public class MyGoodsActivity extends BaseActivity implements View.OnClickListener {


    public CommonTitleBar titleBar;
    public ViewPager viewPager;
    public View tab1View;
    public View tab2View;
    public TextView tab1TextView;
    public TextView tab2TextView;
    public View tab1IndexView;
    public View tab2IndexView;
    public Button submitButton;
    public OnSaleGoodsFragment onSaleFragment;
    public OffShelfGoodsFragment offShelfFragment;
    public MainPagerAdapter pagerAdapter;

    /**
     * 0 is the on-sale page and 1 is the off-shelf page; the field starts at 0.
     */
    public int currentTab;


    /**
     * Resets both tabs to grey first, then marks the tab for currentTab in blue and shows its
     * indicator. Any value other than 0 or 1 leaves both tabs grey. The pager is moved to
     * currentTab last.
     */
    private void updateTabs() {

        tab1IndexView.setVisibility(View.INVISIBLE);
        tab2IndexView.setVisibility(View.INVISIBLE);
        tab1TextView.setTextColor(getResources().getColor(R.color.mainTextColor666));
        tab2TextView.setTextColor(getResources().getColor(R.color.mainTextColor666));

        switch (currentTab) {
            case 0:
                tab1IndexView.setVisibility(View.VISIBLE);
                tab1TextView.setTextColor(getResources().getColor(R.color.mainBlue));
                break;
            case 1:
                tab2IndexView.setVisibility(View.VISIBLE);
                tab2TextView.setTextColor(getResources().getColor(R.color.mainBlue));
                break;
        }

        viewPager.setCurrentItem(currentTab);
    }


    /**
     * 初始化titlebar
     */
    private void initTitleBar(){
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("我的商品");
        titleBar.setLeftIconOnClickListener(view -> finish());
    }


    /**
     * 初始化views
     */
    private void initViews() {
        viewPager = findViewById(R.id.viewpager);
        tab1View = findViewById(R.id.tab1);
        tab2View = findViewById(R.id.tab2);
        tab1TextView = findViewById(R.id.tab1_text);
        tab2TextView = findViewById(R.id.tab2_text);
        tab1IndexView = findViewById(R.id.tab1_index);
        tab2IndexView = findViewById(R.id.tab2_index);
        submitButton = findViewById(R.id.submit);

        tab1View.setOnClickListener(this);
        tab2View.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        initPager();
    }

    /**
     * 初始化pager
     */
    private void initPager() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        offShelfFragment = new OffShelfGoodsFragment();
        onSaleFragment = new OnSaleGoodsFragment();

        // Page order must match the tabs: index 0 is onSaleFragment (tab1) and index 1 is
        // offShelfFragment (tab2).
        fragments.add(onSaleFragment);
        fragments.add(offShelfFragment);

        pagerAdapter = new MainPagerAdapter(this.getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages attached while the other is shown.
        viewPager.setOffscreenPageLimit(2);
        // currentTab is still 0 here, so the pager opens on the on-sale page.
        viewPager.setCurrentItem(currentTab);

        viewPager.addOnPageChangeListener(new MyGoodsPageListener(this));
    }

    /**
     * initTouchLock sets this; setSwipeBackEnabled depends on it, so it must not be called before
     * onCreate has run initTouchLock.
     */
    public SlidrInterface touchLock;
    /**
     * 初始化等待框
     */
    public void initTouchLock() {
        touchLock = ActivityHelper.attach(this);
    }

    /**
     * 为 true 时解锁视窗，否则锁定
     */
    public void setSwipeBackEnabled(boolean enabled){
        if (enabled){
            touchLock.unlock();
        } else {
            touchLock.lock();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the publish or edit screen. Both lists are
        // reloaded whatever the result code.
        if (requestCode == PublishGoodsActivity.REQUEST_CODE_EDIT_GOODS) {
            onSaleFragment.refresh(true);
            offShelfFragment.refresh(true);
        }
    }

    public static JoinPoint.StaticPart CLICK_JOIN_POINT = null;

    static {
        initClickJoinPoint();
    }

    /**
     * Builds the static description of onClick once, when the class loads.
     */
    public static void initClickJoinPoint() {
        Factory factory = new Factory("MyGoodsActivity.java", MyGoodsActivity.class);
        CLICK_JOIN_POINT = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.peltemex.city.mine.goods.MyGoodsActivity", "android.view.View", "v", "", "void"), 165);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        /// 方法执行即会走到Aspect类中
        JoinPoint joinPoint = Factory.makeJP(CLICK_JOIN_POINT, this, this, v);
        checkClickPermission(this, v, joinPoint, ClickChecker.aspectOf(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    public static final void checkClickPermission(MyGoodsActivity outerObject, View v, JoinPoint joinPoint, ClickChecker checker, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
        if (ClickChecker.canProceed(checker)) {
            handleClick(outerObject, v, proceedingJoinPoint);
        }
    }

    /**
     * Tab clicks change currentTab, while submit opens the publish screen with an empty argument
     * and leaves the tab unchanged. updateTabs runs after every branch, including for ids not
     * listed.
     */
    public static final void handleClick (MyGoodsActivity outerObject, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.tab1:
                outerObject.currentTab = 0;
                break;
            case R.id.tab2:
                outerObject.currentTab = 1;
                break;
            case R.id.submit:
                PublishGoodsActivity.launch(outerObject, "");
                break;
        }
        outerObject.updateTabs();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_good_activity);
        initStatusBar();
        // Order matters: the touch lock and title bar come first, then initViews builds the views
        // and pager that updateTabs styles and moves.
        initTouchLock();
        initTitleBar();
        initViews();
        updateTabs();
    }

    /**
     * Only stores the index; refreshTabs must follow for the tabs and the pager to change.
     */
    public static int setCurrentTab(MyGoodsActivity obj, int tab){
        obj.currentTab = tab;
        return tab;
    }

    public static void refreshTabs(MyGoodsActivity obj){
        obj.updateTabs();
    }
}
