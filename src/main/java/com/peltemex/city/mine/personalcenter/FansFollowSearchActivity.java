/*
 * Searches the user's fans (type 0) or followed users (type 1) by keyword. The type extra sets the
 * search hint and chooses which list loadData queries. Pull-to-refresh is turned off and onCreate
 * sends no request; results come only when loadData runs, using the current keyword and the uid of
 * the last loaded item as the cursor. The static helpers let code holding this activity set the
 * keyword and reach the adapter, list, search bar and keyboard timer.
 */
package com.peltemex.city.mine.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.beans.FansFollowItemBean;
import com.peltemex.city.view.CommonSearchBar;
import com.peltemex.city.view.refreshrecycler.RefreshableRecyclerView;

import app.ui.widgets.LoadMoreView;
import app.mine.personalcenter.callback.FansFollowAdapter;
import app.mine.personalcenter.callback.FansFollowSearchBarListener;
import app.mine.personalcenter.callback.FansFollowSearchItemClickListener;
import app.mine.personalcenter.callback.FansSearchCallback;
import app.mine.personalcenter.callback.FansSearchLoggingCallback;
import app.mine.personalcenter.callback.HideKeyboardTask;
import app.city.api.ApiClient;
import app.common.main.util.ViewUtils;
import app.client.common.ActivityHelper;
import common.city.ui.config.LoadingOptions;

import java.util.Timer;

public class FansFollowSearchActivity extends BaseActivity {

    /**
     * Sent as the search filter; it is empty until setKeyword changes it.
     */
    public String keyword = "";
    public int listType = 0;
    public CommonSearchBar searchBar;
    public RefreshableRecyclerView refreshRecycler;
    public BaseQuickAdapter listAdapter;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, FansFollowSearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Returns the keyword it stored, so a caller can use the value directly.
     */
    public static String setKeyword(FansFollowSearchActivity activity, String keyword) {
        activity.keyword = keyword;
        return keyword;
    }

    public static BaseQuickAdapter getListAdapter(FansFollowSearchActivity activity) {
        return activity.listAdapter;
    }

    public static RefreshableRecyclerView getRefreshRecycler(FansFollowSearchActivity activity) {
        return activity.refreshRecycler;
    }

    public static CommonSearchBar getSearchBar(FansFollowSearchActivity activity) {
        return activity.searchBar;
    }

    public static void postKeyboardTask(FansFollowSearchActivity activity, View view) {
        activity.scheduleKeyboardTask(view);
    }

    private void initSearchBar() {
        searchBar = findViewById(R.id.search_bar);
        searchBar.setCancelColor(R.color.mainWhite);
        if (listType == 0) {
            searchBar.setHint("请输粉丝昵称");
        } else if (listType == 1) {
            searchBar.setHint("请输我关注昵称");
        }
        // Focuses the search field as soon as the screen opens.
        ViewUtils.focusEditText(searchBar.getEditText());
        searchBar.setListener(new FansFollowSearchBarListener(FansFollowSearchActivity.this));

    }

    // One thread for the keyboard tasks, ended with the screen.
    public final Timer keyboardTimer = new Timer();

    /**
     * Runs HideKeyboardTask 200 ms later on keyboardTimer's thread.
     */
    private void scheduleKeyboardTask(View editText) {
        keyboardTimer.schedule(new HideKeyboardTask(this, editText), 200L);
    }

    /**
     * Cancels the timer so no keyboard task runs after the screen is gone. A cancelled Timer
     * throws IllegalStateException if anything is scheduled on it afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        keyboardTimer.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fans_follow_search_activity);


        initBase();
        ActivityHelper.apply(this, new LoadingOptions.Builder().setEnabled(true).setAlpha(0.18f).build());

        listType = getIntent().getIntExtra("type", 0);

        refreshRecycler = findViewById(R.id.recyclerView);
        initSearchBar();
        listAdapter = new FansFollowAdapter(this);
        listAdapter.setLoadMoreView(new LoadMoreView());
        // Shown while the list has no results.
        listAdapter.setEmptyView(ViewUtils.createEmptyView(getApplicationContext()));
        listAdapter.setOnItemClickListener(new FansFollowSearchItemClickListener(this));
        refreshRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        refreshRecycler.setAdapter(listAdapter);
        // Only load-more stays on; new searches come through loadData rather than pull-to-refresh.
        refreshRecycler.setEnableRefresh(false);

        // 设置加载更多监听回调
        refreshRecycler.setOnLoadListener(isRefresh -> {
            Log.e("dev", "dev       onloadlistener refresh:" + isRefresh);
            loadData(isRefresh);
        });


    }

    /**
     * Unlike FansFollowActivity, the cursor here is the last item's uid, not its id. A refresh
     * sends an empty cursor for the first page of 30.
     */
    public void loadData(boolean isRefresh) {
        Log.e("dev", "dev  this is requestData:");

        String lastId = "";

        if (!isRefresh && listAdapter.getData() != null
                && listAdapter.getData().size() > 0) {
            lastId = ((FansFollowItemBean) listAdapter.getItem(listAdapter.getData().size() - 1)).getUid();
        }

        if (listType == 0) {
            // Fans and followed users use different callback classes, and both are told whether
            // this was a refresh.
            ApiClient.fetchFansList(getApplicationContext(), keyword, lastId, "30", new FansSearchCallback(this, getApplicationContext(), isRefresh));
        } else if (listType == 1) {
            ApiClient.fetchFollowList(getApplicationContext(), keyword, lastId, "30", new FansSearchLoggingCallback(this, getApplicationContext(), isRefresh));
        }


    }


}
