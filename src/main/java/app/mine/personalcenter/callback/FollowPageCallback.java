package app.mine.personalcenter.callback;

import android.content.Context;
import android.util.Log;

import com.peltemex.city.beans.BaseListBean;
import com.peltemex.city.beans.FansFollowItemBean;
import com.peltemex.city.mine.personalcenter.FansFollowActivity;

import app.city.api.HttpCallback;

public class FollowPageCallback extends HttpCallback<BaseListBean<FansFollowItemBean>> {
    public final FansFollowActivity activity;
    /**
     * Fixed per request and passed to onLoadSuccess with this page of results.
     */
    public final boolean isRefresh;

    public FollowPageCallback(FansFollowActivity activity, Context context, boolean isRefresh) {
        super(context);
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(BaseListBean<FansFollowItemBean> ret) {
        // Handed over as returned: a refresh replaces the shown rows, a next page joins them.
        FansFollowActivity.getRefreshRecycler(activity).onLoadSuccess(ret.getList(), isRefresh);
    }

    @Override
    public void onError(Throwable e, String msg) {
        Log.e("mamz", "onError: e:" + e + " msg:" + msg);
        // Every failure puts the list into its load-error state; the message is only logged.
        FansFollowActivity.getRefreshRecycler(activity).onLoadFailed();
    }

}
