/*
 * Searches goods by keyword and shows the results in a two-column grid that pages by a cursor.
 * SearchBarCallback and SearchResultCallback reach the activity through setKeyword and the static
 * accessors. loadGoods builds each request from the keyword and the id of the last item shown.
 * Pull-to-refresh is off, and the list's load listener calls loadGoods.
 */
package com.peltemex.city.mine.goods;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.baseview.MyGridLayoutManager;
import com.peltemex.city.beans.GoodsItemBean;
import com.peltemex.city.view.CommonSearchBar;
import com.peltemex.city.view.refreshrecycler.RefreshableRecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import app.ui.widgets.ItemSpacingDecoration;
import app.ui.widgets.LoadMoreView;
import app.goods.ui.SearchBarCallback;
import app.goods.ui.SearchItemClickListener;
import app.goods.ui.SearchResultCallback;
import app.city.api.ApiClient;
import oss.upload.DensityUtils;
import oss.upload.ImageLoader;
import app.client.common.ActivityHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品搜索页
 */
public class GoodsSearchActivity extends BaseActivity {

    /**
     * 搜索栏
     */
    public CommonSearchBar searchBar;

    /**
     * Holds the results on screen; its last item is the paging cursor for loadGoods.
     */
    public BaseQuickAdapter<GoodsItemBean, BaseViewHolder> searchAdapter;

    /**
     * 结果列表
     */
    public RefreshableRecyclerView resultList;

    /**
     * 关键字
     */
    public String keyword = "";

    private void initSearchBar() {
        searchBar = findViewById(R.id.search_bar);
        searchBar.setCancelColor(R.color.mainWhite);
        searchBar.setHint("请输入商品名称");
        ImageLoader.setupEditText(searchBar.getEditText());

        searchBar.setListener(new SearchBarCallback(this));
    }

    public static BaseQuickAdapter getSearchAdapter(GoodsSearchActivity activity) {
        return activity.searchAdapter;
    }

    public static CommonSearchBar getSearchBar(GoodsSearchActivity activity) {
        return activity.searchBar;
    }

    public static RefreshableRecyclerView getResultList(GoodsSearchActivity activity) {
        return activity.resultList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_search_activity);

        initTransparentStatusBar();

        // Makes the status bar transparent with R.id.status_bar as its spacer view and the
        // navigation bar white with dark icons. keyboardEnable lets ImmersionBar adjust the layout
        // for the soft keyboard.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColorInt(getResources().getColor(R.color.mainWhite))
                .navigationBarDarkIcon(true, 0.2f)
                .statusBarView(R.id.status_bar)
                .keyboardEnable(true)
                .init();

        ActivityHelper.attach(this);

        initSearchBar();

        resultList = findViewById(R.id.recyclerView);

        searchAdapter = new SearchResultAdapter(this, new ArrayList<>());
        searchAdapter.setLoadMoreView(new LoadMoreView());
        searchAdapter.setEmptyView(ImageLoader.createEmptyView(getApplicationContext()));
        searchAdapter.setOnItemClickListener(new SearchItemClickListener(this));

        resultList.getRecyclerView()
                .addItemDecoration(new ItemSpacingDecoration(DensityUtils.dpToPx(this, 16f)));
        resultList.setLayoutManager(new MyGridLayoutManager(this, 2));
        // Refresh is disabled, so results arrive only through calls to loadGoods, such as the load
        // listener set below.
        resultList.setEnableRefresh(false);

        resultList.setAdapter(searchAdapter);

        resultList.setOnLoadListener(this::loadGoods);
    }

    /**
     * Returns the stored word so callers can use it inline.
     */
    public static String setKeyword(GoodsSearchActivity activity, String word) {
        activity.keyword = word;
        return word;
    }

    /**
     * 加载商品数据
     */
    public void loadGoods(boolean clear) {

        // An empty last_id requests the first page.
        String last_id = "";

        // A new search ends any pending load-more state before the first page is requested.
        if (clear){
            searchAdapter.loadMoreComplete();
        }

        // Cursor example: with 30 results shown, last_id is the id of the item at index 29 and the
        // server is asked for up to 30 more. With no results shown it stays empty.
        if (!clear && searchAdapter.getData() != null
                && searchAdapter.getData().size() > 0) {
            int before = searchAdapter.getData().size();
            GoodsItemBean bean = searchAdapter.getItem(before - 1);
            last_id = bean.getId();
        }

        Map<String, String> params = new HashMap<>();
        params.put("limit", 30 + "");
        params.put("last_id", last_id);
        params.put("word", keyword);

        // Passes clear to the callback so it can tell a new search from an appended page.
        ApiClient.searchGoods(getApplicationContext(),
                params, new SearchResultCallback(this,
                        getApplicationContext(), clear));

    }



    /**
     * 搜索结果列表
     */
    public class SearchResultAdapter extends BaseQuickAdapter<GoodsItemBean, BaseViewHolder> {

        public SearchResultAdapter(Context context, List<GoodsItemBean> datas) {
            super(R.layout.item_main_goods, datas);
        }

        @Override
        public void convert(BaseViewHolder helper, GoodsItemBean item) {
            helper.setText(R.id.title, item.getTitle());
            helper.setText(R.id.price, item.getPrice());
            helper.setText(R.id.count, item.getFile_count() + "");

            // A null or empty picture URL falls back to the bundled default image.
            if (item.getPic() != null && !"".equals(item.getPic())) {
                ImageLoader.loadImage(mContext, item.getPic(), (ImageView) helper.getView(R.id.good_img));
            } else {
                helper.setImageResource(R.id.good_img, R.mipmap.default_my_good);
            }
        }
    }

}
