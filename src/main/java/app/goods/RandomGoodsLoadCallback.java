/*
 * Relays one random-goods page response to its RandomGoodsFragment, with the isRefresh flag the
 * request was made with.
 */
package app.goods;

import android.content.Context;

import com.peltemex.city.beans.BaseListBean;
import com.peltemex.city.beans.GoodsListItemBean;

import app.city.api.HttpCallback;

public class RandomGoodsLoadCallback extends HttpCallback<BaseListBean<GoodsListItemBean>> {

    public final boolean isRefresh;
    public final RandomGoodsFragment fragment;

    public RandomGoodsLoadCallback(RandomGoodsFragment fragment, Context context, boolean isRefresh) {
        super(context);
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(BaseListBean<GoodsListItemBean> result) {

        fragment.showList(result.getList(), isRefresh);
    }

    @Override
    public void onError(Throwable e, String errorMsg) {

        // The error details are dropped; a null list makes showList report a failed load to
        // refreshView.
        fragment.showList(null, isRefresh);
    }
}
