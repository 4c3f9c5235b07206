/*
 * Carries the result of one goods page request back to the fragment's refreshRecycler. Success
 * passes the list to onLoadSuccess. Failure calls onLoadFailed and logs the message under the
 * fragment's log tag.
 */
package app.goods.ui;

import android.content.Context;
import android.util.Log;

import com.peltemex.city.beans.BaseListBean;
import com.peltemex.city.beans.GoodsItemBean;

import app.city.api.HttpCallback;

public class GoodsListCallback extends HttpCallback<BaseListBean<GoodsItemBean>> {
    public final GoodsListFragment fragment;
    public final boolean isRefresh;

    public GoodsListCallback(GoodsListFragment fragment, Context context, boolean isRefresh) {
        super(context);
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(BaseListBean<GoodsItemBean> result) {
        // isRefresh is forwarded unchanged. In loadData, true means a reload from last_id "0", so
        // onLoadSuccess gets the same meaning.
        fragment.refreshRecycler.onLoadSuccess(result.getList(), isRefresh);
    }

    @Override
    public void onError(Throwable e, String msg) {
        // onLoadFailed runs before logging, and msg may be null; it is concatenated as "null".
        fragment.refreshRecycler.onLoadFailed();
        Log.e(GoodsListFragment.getLogTag(fragment), "felix    PlaceOrderFragment ->getData msg :" + msg);

    }
}
