package app.mine.personalcenter.callback;

import android.content.Context;
import android.util.Log;

import com.peltemex.city.beans.BaseListBean;
import com.peltemex.city.beans.FansFollowItemBean;
import com.peltemex.city.mine.personalcenter.FansFollowActivity;

import app.city.api.HttpCallback;

public class FansFollowPageCallback extends HttpCallback<BaseListBean<FansFollowItemBean>> {
    public final FansFollowActivity activity;
    /**
     * Fixed per request and passed to addItems with this page of results.
     */
    public final boolean append;

    public FansFollowPageCallback(FansFollowActivity activity, Context context, boolean append) {
        super(context);
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onSuccess(BaseListBean<FansFollowItemBean> ret) {
        // The list is handed over as returned; append decides how it joins the shown rows.
        FansFollowActivity.getRefreshRecycler(activity).onLoadSuccess(ret.getList(), append);
    }

    @Override
    public void onError(Throwable e, String msg) {
        Log.e("mamz", "onError: e:" + e + " msg:" + msg);
        // Every failure puts the list into its load-error state; the message is only logged.
        FansFollowActivity.getRefreshRecycler(activity).onLoadFailed();
    }

}
