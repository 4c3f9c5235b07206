/*
 * Shows a pull-to-refresh list of customer services, opened through the static start method. The
 * refresh and load-more listeners, the item click listeners and the first load all end in
 * loadData. loadData calls ApiClient.fetchCustomerServices with a new ServiceListCallback that
 * carries the activity and the refresh flag. Loading options are set in onCreate before initViews
 * sends the first request.
 */
package com.peltemex.city.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.view.refreshrecycler.RefreshableRecyclerView;

import common.core.app.ui.order.ServiceItemChildClickListener;
import common.core.app.ui.order.ServiceItemClickListener;
import common.core.app.ui.order.ServiceListCallback;
import common.core.app.ui.order.PlatformServiceAdapter;
import app.city.api.ApiClient;
import app.ui.widgets.LoadMoreView;
import common.city.ui.config.LoadingOptions;
import app.client.common.ActivityHelper;

import java.util.ArrayList;

public class PlatformServiceActivity extends BaseActivity {
    public RefreshableRecyclerView recyclerView;
    public PlatformServiceAdapter adapter;

    /**
     * Launches the screen from any Context through a plain explicit intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PlatformServiceActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.refresh_recycler_view);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.mainBackgroundColor));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setEnableRefresh(true);
        // The list view passes its own refresh flag through to loadData.
        recyclerView.setOnLoadListener(b -> loadData(b));
        // The adapter starts with an empty list; rows come only through the request callback.
        adapter = new PlatformServiceAdapter(this, new ArrayList<>());
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnItemClickListener(new ServiceItemClickListener(this));
        adapter.setOnItemChildClickListener(new ServiceItemChildClickListener(this));
        recyclerView.setAdapter(adapter);

        // The first request is made as a refresh.
        loadData(true);
    }

    public void loadData(boolean isRefresh) {
        // Each request gets its own callback holding isRefresh, together with the activity and the
        // application context.
        ApiClient.fetchCustomerServices(this, new ServiceListCallback(this, getApplicationContext(), isRefresh));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.platform_service_activity);
        initStatusBar();
        // The loading indicator is cancelable and dims the screen by 0.18. It is set before
        // initViews, which starts the first request.
        ActivityHelper.setLoadingOptions(this, new LoadingOptions.Builder().setCancelable(true).setDimAmount(0.18f).build());
        initViews();
    }
}
