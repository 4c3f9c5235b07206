package com.peltemex.city.view.refreshrecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * A paged list: pull-to-refresh around a RecyclerView, with the adapter's load-more footer. Both
 * ask the OnLoadListener for a page (true: start over at page 1, false: the next page); the
 * caller answers with onLoadSuccess or onLoadFailed. An empty page ends load-more.
 */
public class RefreshableRecyclerView extends FrameLayout {

    public interface OnLoadListener {
        void onLoad(boolean isRefresh);
    }

    private final SmartRefreshLayout smartRefreshLayout;
    private final RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    private OnLoadListener onLoadListener;
    private int currentPage;

    public RefreshableRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        smartRefreshLayout = new SmartRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        smartRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(smartRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(layout -> load(true));
    }

    private void load(boolean isRefresh) {
        if (onLoadListener != null) {
            onLoadListener.onLoad(isRefresh);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> load(false), recyclerView);
    }

    public void setEnableRefresh(boolean enabled) {
        smartRefreshLayout.setEnableRefresh(enabled);
    }

    /** The pull-up load-more of the refresh layout; paging goes through the adapter's footer. */
    public void setEnableLoadMore(boolean enabled) {
        smartRefreshLayout.setEnableLoadMore(enabled);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /** The number of pages shown: 0 before the first page arrives. */
    public int getCurrentPage() {
        return currentPage;
    }

    @SuppressWarnings("unchecked")
    public void onLoadSuccess(List list, boolean isRefresh) {
        smartRefreshLayout.finishRefresh();
        if (isRefresh) {
            currentPage = 1;
            adapter.setNewData(list);
        } else {
            currentPage++;
            adapter.addData(list);
        }
        if (list.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /** As above; load-more ends once pageCount pages are shown. */
    public void onLoadSuccess(List list, int pageCount, boolean isRefresh) {
        onLoadSuccess(list, isRefresh);
        if (currentPage >= pageCount) {
            adapter.loadMoreEnd();
        }
    }

    public void onLoadFailed() {
        smartRefreshLayout.finishRefresh(false);
        adapter.loadMoreFail();
    }
}
