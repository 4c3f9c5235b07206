/*
 * Relays one search results page to its GoodsSearchFragment through showList, carrying the
 * isRefresh flag the request was made with.
 */
package app.goods;

import android.content.Context;

import com.peltemex.city.beans.BaseListBean;
import com.peltemex.city.beans.GoodsListItemBean;
import com.peltemex.city.goods.GoodsSearchFragment;

import app.city.api.HttpCallback;

public class GoodsSearchLoadCallback extends HttpCallback<BaseListBean<GoodsListItemBean>> {

    public final boolean isRefresh;
    public final GoodsSearchFragment fragment;

    public GoodsSearchLoadCallback(GoodsSearchFragment fragment, Context context, boolean isRefresh) {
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

        // The error details are dropped; the null list tells the fragment that the load failed.
        fragment.showList(null, isRefresh);
    }
}
