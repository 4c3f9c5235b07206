/*
 * Searches the block list by nickname and shows the matches in a list that can load more pages but
 * has refresh turned off. The search bar listener receives this activity, and the keyword can be
 * changed through setKeyword. loadData sends the current keyword and a lastId cursor to
 * ApiClient.fetchBlockList, with a SearchLoadCallback. onCreate requests nothing, so the list
 * stays empty until a load is triggered.
 */
package com.peltemex.city.mine.blocklist;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.beans.FamilyMemberItemBean;
import com.peltemex.city.view.CommonSearchBar;
import com.peltemex.city.view.refreshrecycler.RefreshableRecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import app.ui.widgets.LoadMoreView;
import app.client.main.mine.blocklist.SearchBarListener;
import app.client.main.mine.blocklist.SearchItemClickListener;
import app.client.main.mine.blocklist.SearchLoadCallback;
import app.city.api.ApiClient;
import oss.upload.ImageLoader;
import app.client.common.ActivityHelper;
import app.family.adapter.FamilyMemberAdapter;

public class BlockListSearchActivity extends BaseActivity {

    public RefreshableRecyclerView recyclerView;
    public BaseQuickAdapter        adapter;
    public CommonSearchBar         searchBar;
    /**
     * Empty at first, the same keyword the block list screen sends for its full list.
     */
    public String                  keyword = "";

    /**
     * Must run after setContentView, since it looks the search bar up in the inflated layout.
     */
    private void initSearchBar() {
        searchBar = (CommonSearchBar) findViewById(R.id.search_bar);
        searchBar.setCancelColor(R.color.mainWhite);
        searchBar.setHint("请输入昵称");

        ImageLoader.setupEditText(searchBar.getEditText());

        searchBar.setListener(new SearchBarListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.family_member_search_activity);

        initImmersionStatusBar();

        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColorInt(getResources().getColor(R.color.mainWhite))
                .navigationBarDarkIcon(true, 0.2f)
                .statusBarView(R.id.status_bar)
                .keyboardEnable(true)
                .init();

        ActivityHelper.init(this);

        initSearchBar();

        recyclerView = (RefreshableRecyclerView) findViewById(R.id.recyclerView);

        // Built with 3 here, not 2 as on the block list screen, and only whole-item clicks are
        // handled.
        adapter = new FamilyMemberAdapter(3);
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnItemClickListener(new SearchItemClickListener(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The empty view shows whenever the adapter has no data, including before the first
        // search.
        adapter.setEmptyView(ImageLoader.createEmptyView(getApplicationContext()));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off, so only the load listener and outside calls start requests.
        recyclerView.setEnableRefresh(false);

        recyclerView.setOnLoadListener(isRefresh -> loadData(isRefresh));
    }

    /**
     * Same cursor paging as the block list screen: an empty lastId on refresh or when nothing is
     * loaded, otherwise the last item's uid, with pages of 30.
     */
    public void loadData(boolean isRefresh) {
        String lastId = !isRefresh && adapter.getData() != null && adapter.getData().size() > 0 ?
            ((FamilyMemberItemBean)adapter.getItem(adapter.getData().size() - 1)).getUid() : "";
        ApiClient.fetchBlockList(getApplicationContext(), keyword, lastId, "30", new SearchLoadCallback(this, getApplicationContext(), isRefresh));
    }

    public static BaseQuickAdapter getAdapter(BlockListSearchActivity activity) {
        return activity.adapter;
    }

    public static RefreshableRecyclerView getRecyclerView(BlockListSearchActivity activity) {
        return activity.recyclerView;
    }

    public static CommonSearchBar getSearchBar(BlockListSearchActivity activity) {
        return activity.searchBar;
    }

    /**
     * Only stores and returns the keyword; it does not start a search.
     */
    public static String setKeyword(BlockListSearchActivity activity, String keyword) {
        activity.keyword = keyword;
        return keyword;
    }
}
