/*
 * Abstract base for a paged goods list, where subclasses supply the is_publish filter and the
 * click handling. onCreateView builds a RefreshableRecyclerView with a GoodsAdapter and routes
 * both pull-to-refresh and load-more into loadData, then starts the first load. loadData builds a
 * request of 30 items after a last_id cursor taken from the adapter's data. ApiClient then sends
 * the response through GoodsListCallback back into refreshRecycler.
 */
package app.goods.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.R;
import com.peltemex.city.beans.GoodsItemBean;
import com.peltemex.city.view.refreshrecycler.RefreshableRecyclerView;

import app.city.api.ApiClient;
import app.ui.widgets.BaseFragment;
import app.ui.widgets.LoadMoreView;
import oss.upload.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class GoodsListFragment extends BaseFragment {
    /**
     * Uses the class literal, not getClass(), so every subclass logs under "GoodsListFragment".
     */
    public final String logTag = GoodsListFragment.class.getSimpleName();
    public RefreshableRecyclerView refreshRecycler;
    public GoodsAdapter goodsAdapter;

    /**
     * Static accessor that GoodsListCallback uses for its error log.
     */
    public static String getLogTag(GoodsListFragment fragment) {
        return fragment.logTag;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Cursor sent as last_id. loadData overwrites it on each call, so it is "" only before the
     * first load.
     */
    public String lastId = "";

    /**
     * The returned value is sent as is_publish; a null result becomes the string "null" through
     * concatenation.
     */
    public abstract String isPublish();

    /**
     * Must not run before onCreateView, because it dereferences goodsAdapter.
     */
    public void loadData(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("limit", "30");
        // Start from "0" when reloading or when nothing is loaded yet, otherwise page after the last item
        if (isRefresh || goodsAdapter.getData() == null || goodsAdapter.getData().size() <= 0) {
            // Both pull-to-refresh and the first load in
            // onCreateView restart from "0".
            lastId = "0";
        } else {
            // The next page starts after the last loaded item: with 30 items loaded, last_id is
            // the id of item 29.
            lastId = goodsAdapter.getItem(goodsAdapter.getData().size() - 1).getId();
        }
        params.put("last_id", lastId);
        params.put("is_publish", "" + isPublish());
        Log.e("felix", this.getClass().getSimpleName() + "felix  this is request data" + "" +
                "" +
                "   is publis:" + isPublish());
        // The callback captures isRefresh, so the response is applied with the same meaning the
        // request was made with.
        ApiClient.fetchMyGoodsList(getAppContext(), params,
                new GoodsListCallback(this, getAppContext(), isRefresh));

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        refreshRecycler = (RefreshableRecyclerView) inflater.inflate(R.layout.refresh_recycler_view, container, false);
        refreshRecycler.setBackgroundColor(getResources().getColor(R.color.mainBackgroundColor));
        refreshRecycler.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        refreshRecycler.getRecyclerView().setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        refreshRecycler.setEnableRefresh(true);
        // One listener serves both gestures; the widget's flag picks between a reload and the next
        // page.
        refreshRecycler.setOnLoadListener(isRefresh -> loadData(isRefresh));

        // The adapter is fully configured and attached before loadData(true) is called below.
        goodsAdapter = new GoodsAdapter(getContext(), new ArrayList<>());
        goodsAdapter.setLoadMoreView(new LoadMoreView());
        goodsAdapter.setOnItemClickListener(new GoodsItemClickListener(this));
        goodsAdapter.setOnItemChildClickListener(new GoodsItemChildClickListener(this));
        // This placeholder shows whenever the adapter has no rows.
        goodsAdapter.setEmptyView(ImageLoader.createEmptyView(getActivity(), "没有商品记录"));
        refreshRecycler.setAdapter(goodsAdapter);
        // The first load is a refresh, which sets lastId to "0".
        loadData(true);
        return refreshRecycler;
    }

    /** Reloads the list from the start when reload is true, otherwise loads the next page. */
    public void refresh(boolean reload) {
        loadData(reload);
    }

    /**
     * Called through GoodsItemClickListener when a row is tapped.
     */
    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    /**
     * Called through GoodsItemChildClickListener when a child view inside a row is tapped.
     */
    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
