/*
 * Runs the goods search screen. onCreate inflates the layout and finds the GoodsSearchFragment
 * declared in it. It turns off pull-to-refresh on the outer refresh layout and hands the search
 * bar to a GoodsSearchCallback built from this activity. The keyword, fragment and search bar live
 * in public fields, and static accessors that take the activity as an argument read or set them.
 * start opens the screen from any Context.
 */
package com.peltemex.city.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.beans.CommentsStatBean;
import com.peltemex.city.view.CommonSearchBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.goods.GoodsSearchCallback;
import oss.upload.ImageLoader;
import app.client.common.ActivityHelper;

/**
 * 搜索
 */
public class GoodsSearchActivity extends BaseActivity {

    public SmartRefreshLayout refreshLayout;
    public GoodsSearchFragment fragment;
    public CommonSearchBar searchBar;
    public String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goods_search);

        setupWindow();

        ActivityHelper.setup(this);

        // The fragment is declared in the layout, so it can only be found after setContentView has
        // run.
        this.fragment = (GoodsSearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        // Refreshing of results is left to the fragment's own RefreshableRecyclerView, so the
        // outer layout never pulls to refresh.
        refreshLayout.setEnableRefresh(false);

        initSearchBar();
    }

    private void initSearchBar() {
        searchBar = (CommonSearchBar) findViewById(R.id.search_bar);
        searchBar.setCancelColor(R.color.mainWhite);
        searchBar.setHint("请输入商品名称");
        ImageLoader.setupEditText(searchBar.getEditText());
        searchBar.setListener(new GoodsSearchCallback(this));
    }

    public static String getKeyword(GoodsSearchActivity activity) {
        return activity.keyword;
    }

    public static GoodsSearchFragment getFragment(GoodsSearchActivity activity) {
        return activity.fragment;
    }

    public static CommonSearchBar getSearchBar(GoodsSearchActivity activity) {
        return activity.searchBar;
    }

    /**
     * Returns the value it stores, so a caller can assign the keyword and use it in one
     * expression.
     */
    public static String setKeyword(GoodsSearchActivity activity, String keyword) {
        activity.keyword = keyword;
        return keyword;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onCommentsStat(CommentsStatBean cs) {
        // Only stops the outer refresh indicator; nothing in the statistics bean is read.
        refreshLayout.finishRefresh();
    }

    public static void start(Context cxt) {
        Intent intent = new Intent(cxt, GoodsSearchActivity.class);
        cxt.startActivity(intent);
    }
}
