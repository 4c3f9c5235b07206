/*
 * Hosts the goods section: a tab indicator over a ViewPager holding the random, newest and
 * favourite goods lists, plus search and publish buttons. onCreateView finds the views, builds the
 * indicator and the pager, then wires the buttons. Tab titles and pager pages share one index
 * order. Static accessors expose the pager, adapter, context and toast to GoodsTabAdapter,
 * TabClickListener and the click listeners. onInitData forwards to whichever page is current.
 */
package app.goods;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.peltemex.city.R;

import com.gyf.immersionbar.ImmersionBar;
import app.ui.widgets.BaseFragment;
import app.mine.ui.MainPagerAdapter;
import oss.upload.DensityUtils;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class GoodsMainFragment extends BaseFragment {

    public View       rootView;
    public View       statusBarView;
    public ViewPager  viewPager;
    public MagicIndicator magicIndicator;
    public MainPagerAdapter pagerAdapter;
    public View searchView;

    public RandomGoodsFragment randomFragment;
    public NewestGoodsFragment newestFragment;
    public FavGoodsFragment      favFragment;
    public View addGoodsView;

    /**
     * 初始化滑动指示条
     */
    private void initIndicator() {

        // Titles are listed in the same order as the fragments added in initViewPager; tab i must
        // match page i.
        final List<String>  mDataList = new ArrayList<String>();
        mDataList.add("发现");
        mDataList.add("最新");
        mDataList.add("收藏");

        DensityUtils.dp2px(getAppContext(), 10);
        DensityUtils.dp2px(getAppContext(), 8);
        DensityUtils.dp2px(getAppContext(), 6);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the three titles evenly across the indicator width.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new GoodsTabAdapter(this, mDataList));

        magicIndicator.setNavigator(commonNavigator);
    }



    /**
     * Creates the three list fragments, keeps references to them in fields, and binds the pager to
     * the indicator so swipes and tab selection stay in step.
     */
    private void initViewPager() {

        ArrayList<BaseFragment> fragmList = new ArrayList<>();
        randomFragment = new RandomGoodsFragment();
        fragmList.add(randomFragment);

        newestFragment = new NewestGoodsFragment();
        fragmList.add(newestFragment);

        favFragment = new FavGoodsFragment();
        fragmList.add(favFragment);

        pagerAdapter = new MainPagerAdapter(this.getChildFragmentManager(), fragmList);
        viewPager.setAdapter(pagerAdapter);

        // With three pages, a limit of 3 covers every other page, so no list fragment is destroyed
        // off screen and each keeps its loaded list.
        viewPager.setOffscreenPageLimit(3);

        // Forwards pager scroll and selection events to the indicator, so the underline follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        viewPager.setCurrentItem(0);
    }

    public static void showToastMessage(GoodsMainFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static MainPagerAdapter getPagerAdapter(GoodsMainFragment fragment) {
        return fragment.pagerAdapter;
    }

    /**
     * These three accessors return the same getAppContext value under different names;
     * GoodsTabAdapter uses them for dp conversion.
     */
    public static Context getFragmentContext(GoodsMainFragment fragment) {
        return fragment.getAppContext();
    }

    public static Context getHostContext(GoodsMainFragment fragment) {
        return fragment.getAppContext();
    }

    public static Context getLayoutContext(GoodsMainFragment fragment) {
        return fragment.getAppContext();
    }

    @Override
    public void onInitData() {
        // The pages built in initViewPager are GoodsListFragment subclasses, whose onInitData
        // scrolls back to the top when the list has items.
        pagerAdapter.getItem(viewPager.getCurrentItem()).onInitData();
    }

    public static ViewPager getViewPager(GoodsMainFragment fragment) {
        return fragment.viewPager;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.goods_main_fragment, container, false);

        statusBarView = rootView.findViewById(R.id.status_bar);

        viewPager = rootView.findViewById(R.id.good_viewpager);
        magicIndicator = rootView.findViewById(R.id.good_magic_indicator);


        this.searchView = rootView.findViewById(R.id.search);
        this.addGoodsView = rootView.findViewById(R.id.add_goods);


        // Both methods use viewPager and magicIndicator, so they must run after the lookups above.
        initIndicator();
        initViewPager();


        lazyLoad(true);

        // Search opens the search screen directly; publish checks the login state first.
        searchView.setOnClickListener(new SearchButtonClickListener(this));
        addGoodsView.setOnClickListener(new PublishGoodsClickListener(this));

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // ImmersionBar sizes statusBarView to the status bar height, so the content starts below
        // it.
        ImmersionBar.setStatusBarView(this, new View[]{statusBarView});
    }
}
