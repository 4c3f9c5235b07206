/*
 * Shows a paged list of the user's fans when the "type" extra is 0, or of followed users when it
 * is 1. Pull-to-refresh and load-more both call loadData, which sends the last loaded item's id as
 * a cursor with a page size of 30, and hands isRefresh to the page callback. The title bar's right
 * icon opens FansFollowSearchActivity for the same type.
 */
package com.peltemex.city.mine.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.beans.FansFollowItemBean;
import com.peltemex.city.view.CommonTitleBar;
import com.peltemex.city.view.refreshrecycler.RefreshableRecyclerView;

import app.ui.widgets.LoadMoreView;
import app.mine.personalcenter.callback.FansFollowAdapter;
import app.mine.personalcenter.callback.FansItemClickListener;
import app.mine.personalcenter.callback.FansPageCallback;
import app.mine.personalcenter.callback.FollowPageCallback;
import app.city.api.ApiClient;
import app.client.common.ActivityHelper;
import common.city.ui.config.LoadingOptions;

//粉丝关注列表
public class FansFollowActivity extends BaseActivity {
    /**
     * Values other than 0 and 1 set no title and make loadData send no request.
     */
    public int listType = 0;// 0 粉丝 1 关注
    public CommonTitleBar titleBar;
    public RefreshableRecyclerView refreshRecycler;
    public BaseQuickAdapter listAdapter;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, FansFollowActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static RefreshableRecyclerView getRefreshRecycler(FansFollowActivity activity) {
        return activity.refreshRecycler;
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.title_bar);
        if (listType == 0){
            titleBar.setTitle("我的粉丝");
        }else if (listType == 1){
            titleBar.setTitle("我的关注");
        }

        // The search screen gets the same listType, so it searches the same list.
        titleBar.setRightIconOnCLickListener(view ->  FansFollowSearchActivity.start(FansFollowActivity.this,listType));
        titleBar.setLeftIconOnClickListener(view -> FansFollowActivity.this.finish());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fans_follow_activity);


        initBase();
        ActivityHelper.apply(this, new LoadingOptions.Builder().setEnabled(true).setAlpha(0.18f).build());

        // Read before initTitleBar, because the title depends on it.
        listType = getIntent().getIntExtra("type",0);
        initTitleBar();
        refreshRecycler = findViewById(R.id.recyclerView);
        listAdapter = new FansFollowAdapter(this);
        listAdapter.setLoadMoreView(new LoadMoreView());
        listAdapter.setOnItemClickListener(new FansItemClickListener(this));
        refreshRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        refreshRecycler.setAdapter(listAdapter);

        // 设置加载更多监听回调
        refreshRecycler.setOnLoadListener(isRefresh -> loadData(isRefresh));

        // The first page is loaded as a refresh, so it starts from an empty cursor.
        loadData(true);
    }

    /**
     * A refresh clears the load-more state and sends an empty lastId for the first page. Load-more
     * sends the id of the last loaded item; for example, after 30 items whose last id is "x", the
     * next page is requested after "x". An empty list falls back to "".
     */
    public void loadData(boolean isRefresh) {

        if (isRefresh) {
            listAdapter.loadMoreComplete();
        }
        String lastId = "";

        if (!isRefresh && listAdapter.getData() != null
                && listAdapter.getData().size() > 0) {
            lastId = ((FansFollowItemBean) listAdapter.getItem(listAdapter.getData().size()-1)).getId();

        }

        if(listType == 0){
            // An empty keyword requests the list without filtering.
            ApiClient.fetchFansList(getApplicationContext(), "", lastId, "30",new FansPageCallback(FansFollowActivity.this,getApplicationContext(),isRefresh));
        }else if(listType == 1){
            ApiClient.fetchFollowList(getApplicationContext(), "", lastId, "30",new FollowPageCallback(FansFollowActivity.this,getApplicationContext(),isRefresh));
        }


    }


}
