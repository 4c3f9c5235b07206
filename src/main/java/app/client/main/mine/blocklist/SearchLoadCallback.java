package app.client.main.mine.blocklist;

import android.content.Context;

import com.peltemex.city.beans.BaseListBean;
import com.peltemex.city.beans.FamilyMemberItemBean;
import com.peltemex.city.mine.blocklist.BlockListSearchActivity;

import app.city.api.HttpCallback;

/**
 * Shows a page of the blocked users whose names hold the keyword: a refresh replaces the rows, a next page is appended.
 */
public class SearchLoadCallback extends HttpCallback<BaseListBean<FamilyMemberItemBean>> {
    private final BlockListSearchActivity activity;
    private final boolean isRefresh;

    public SearchLoadCallback(BlockListSearchActivity activity, Context context, boolean isRefresh) {
        super(context);
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(BaseListBean<FamilyMemberItemBean> result) {
        BlockListSearchActivity.getRecyclerView(activity).onLoadSuccess(result.getList(), isRefresh);
    }

    @Override
    public void onError(Throwable e, String msg) {
        BlockListSearchActivity.getRecyclerView(activity).onLoadFailed();
    }
}
