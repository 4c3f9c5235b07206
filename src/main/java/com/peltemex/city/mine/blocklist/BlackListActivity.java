/*
 * Shows the blocked users as a paged list, and lets the user open a search screen or remove an
 * entry. onCreate sets up the status bar, the title and the adapter, connects refresh and
 * load-more to loadData, and requests the first page. Pages come from ApiClient.fetchBlockList
 * through a BlockListLoadCallback. Removal goes through ApiClient.removeBlockedUser with a
 * RemoveBlockCallback. The static accessors return a given instance's adapter and recycler view.
 */
package com.peltemex.city.mine.blocklist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.beans.FamilyMemberItemBean;
import com.peltemex.city.view.CommonTitleBar;
import com.peltemex.city.view.refreshrecycler.RefreshableRecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import app.ui.widgets.LoadMoreView;
import app.client.main.mine.blocklist.BlockItemChildClickListener;
import app.client.main.mine.blocklist.BlockItemClickListener;
import app.client.main.mine.blocklist.BlockListLoadCallback;
import app.client.main.mine.blocklist.RemoveBlockCallback;
import app.city.api.ApiClient;
import app.client.common.ActivityHelper;
import app.family.adapter.FamilyMemberAdapter;

public class BlackListActivity extends BaseActivity {

    /**
     * Raw type; loadData casts its items to FamilyMemberItemBean to read their uid.
     */
    public BaseQuickAdapter         adapter;
    public RefreshableRecyclerView  recyclerView;
    @Deprecated
    public View searchButton;
    public View    addButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.family_member_activity);

        initImmersionStatusBar();

        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColorInt(getResources().getColor(R.color.mainWhite))
                .navigationBarDarkIcon(true, 0.2f)
                .statusBarView(R.id.status_bar)
                .keyboardEnable(true)
                .init();

        ActivityHelper.init(this);

        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.toolbar);
        titleBar.setTitle("黑名单");

        searchButton = findViewById(R.id.search_button);
        addButton = findViewById(R.id.add);
        recyclerView = (RefreshableRecyclerView) findViewById(R.id.recyclerView);

        // The add button in this layout is hidden. The title bar's right icon and the search
        // button both open BlockListSearchActivity.
        addButton.setVisibility(View.GONE);
        titleBar.setRightIconOnCLickListener(v ->
                 startActivity(new Intent(this, BlockListSearchActivity.class)));
        searchButton.setOnClickListener(v ->
                 startActivity(new Intent(this, BlockListSearchActivity.class)));

        adapter = new FamilyMemberAdapter(2);
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnItemChildClickListener(new BlockItemChildClickListener(this));
        adapter.setOnItemClickListener(new BlockItemClickListener(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The flag tells loadData whether to start over (true) or to append after the last loaded
        // item (false).
        recyclerView.setOnLoadListener(isRefresh -> loadData(isRefresh));

        // The first page is requested at once, as a refresh.
        loadData(true);
    }

    /**
     * Paging uses a cursor, not a page number. A refresh sends an empty lastId, and so does a
     * load-more when nothing is loaded yet. Otherwise the last item's uid is sent: with 30 items
     * loaded, the uid at index 29. Each request asks for 30 entries with an empty keyword.
     */
    public void loadData(boolean isRefresh) {
        String lastId = !isRefresh && adapter.getData() != null && adapter.getData().size() > 0 ?
                        ((FamilyMemberItemBean)adapter.getItem(adapter.getData().size() - 1)).getUid() : "";
        ApiClient.fetchBlockList(getApplicationContext(), "", lastId, "30", new BlockListLoadCallback(this, getApplicationContext(), isRefresh));
    }

    public void removeFromBlockList(String uid) {
        // The uid goes both to the request and to the callback.
        ApiClient.removeBlockedUser(getApplicationContext(), uid, new RemoveBlockCallback(this, getApplicationContext(), uid));
    }

    public static RefreshableRecyclerView getRecyclerView(BlackListActivity activity) {
        return activity.recyclerView;
    }

    public static BaseQuickAdapter getAdapter(BlackListActivity activity) {
        return activity.adapter;
    }
}
