/*
 * Passes the result of one block-list page request to the activity's list view. On success the
 * list gets the rows and the refresh flag; on error it gets only a load-failure signal. Each
 * request gets its own callback, and isRefresh is fixed when the callback is created.
 */
package app.client.main.mine.blocklist;

import android.content.Context;

import com.peltemex.city.beans.BaseListBean;
import com.peltemex.city.beans.FamilyMemberItemBean;
import com.peltemex.city.mine.blocklist.BlackListActivity;

import app.city.api.HttpCallback;

/**
 * Shows a page of blocked users: a refresh replaces the rows, a next page is appended.
 */
public class BlockListLoadCallback extends HttpCallback<BaseListBean<FamilyMemberItemBean>> {
    private final BlackListActivity activity;
    /**
     * Set by the caller and passed through unchanged, so the list knows whether to replace its
     * rows (true) or append to them (false).
     */
    private final boolean isRefresh;

    public BlockListLoadCallback(BlackListActivity activity, Context context, boolean isRefresh) {
        super(context);
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(BaseListBean<FamilyMemberItemBean> result) {
        BlackListActivity.getRecyclerView(activity).onLoadSuccess(result.getList(), isRefresh);
    }

    @Override
    public void onError(Throwable e, String msg) {
        // The error message is not shown here; the list view alone reports the failure.
        BlackListActivity.getRecyclerView(activity).onLoadFailed();
    }
}
