/*
 * Returns a page of search results to the activity's result list. Success and failure both install
 * a new "没有搜索结果" empty view on the search adapter first. Success then passes the list to
 * onLoadSuccess, and failure calls onLoadFailed.
 */
package app.goods.ui;

import android.content.Context;
import android.util.Log;

import com.peltemex.city.beans.BaseListBean;
import com.peltemex.city.beans.GoodsItemBean;
import com.peltemex.city.mine.goods.GoodsSearchActivity;

import app.city.api.HttpCallback;
import oss.upload.ImageLoader;

public class SearchResultCallback extends HttpCallback<BaseListBean<GoodsItemBean>> {
    public final GoodsSearchActivity activity;
    public final boolean isRefresh;

    public SearchResultCallback(GoodsSearchActivity activity,Context context, boolean isRefresh) {
        super(context);
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(BaseListBean<GoodsItemBean> result) {
        // The empty view is set before the list is updated, so it is in place if the update leaves
        // the adapter with no rows.
        GoodsSearchActivity.getSearchAdapter(activity).setEmptyView(
                ImageLoader.createEmptyView(activity.getApplicationContext(), "没有搜索结果"));
        // isRefresh is forwarded exactly as the request was made, so the list handles the page the
        // same way.
        GoodsSearchActivity.getResultList(activity).onLoadSuccess(result.getList(), isRefresh);
    }

    @Override
    public void onError(Throwable e, String msg) {
        // The error is logged before the empty view is set and the list is told the load failed.
        Log.e("hugo", "onError: e:" + e + " msg:" + msg);
        GoodsSearchActivity.getSearchAdapter(activity).setEmptyView(
                ImageLoader.createEmptyView(activity.getApplicationContext(), "没有搜索结果"));
        GoodsSearchActivity.getResultList(activity).onLoadFailed();
    }
}
