/*
 * Loads the bought-goods list page by page through the list handling of GoodsListFragment.
 * loadData hands off to fetchPage, which asks the server for 30 items per page. fetchPage passes
 * the returned list, or null on error, to showList with the same isCurrent flag. onDestroyView
 * also unregisters the fragment from the RxBus.
 */
package com.peltemex.city.mine;

import com.blankj.rxbus.RxBus;

import com.peltemex.city.beans.BaseListBean;
import com.peltemex.city.beans.GoodsListItemBean;

import app.city.api.ApiClient;
import app.city.api.HttpCallback;
import app.goods.GoodsListFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 已购商品
 */

public class BoughtGoodsFragment extends GoodsListFragment {

    @Override
    public void onViewReady() {
    }

    /**
     * Calls super.onDestroyView() and unregisters from the RxBus, so this fragment gets no more bus events.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.Holder.BUS.unregister(this);
    }

    @Override
    public String getEmptyHint() {
        return "暂无已购商品";
    }

    @Override
    public void fetchPage(boolean isCurrent) {
        Map<String, String> params = new HashMap<>();
        // When isCurrent is true this asks for INITIAL_PAGE. Otherwise it asks for the page after
        // the refresh view's current one; for example, current page 2 sends "3".
        params.put("page", isCurrent ? INITIAL_PAGE + "" : refreshView.getCurrentPage() + 1 + "");
        params.put("limit", "30");
        ApiClient.fetchBoughtGoods(getAppContext(), params, new HttpCallback<BaseListBean<GoodsListItemBean>>(getAppContext()) {
            @Override
            public void onSuccess(BaseListBean<GoodsListItemBean> result) {
                showList(result.getList(), isCurrent);
            }

            @Override
            public void onError(Throwable e, String msg) {
                // Failure still ends in one showList call with the same flag, so each request
                // reaches the list exactly once, whether it succeeds or fails.
                showList(null, isCurrent);
            }
        });
    }

    @Override
    public void loadData(boolean isCurrent) {
        if (!isCurrent) {
            StringBuilder sb = new StringBuilder("");
            sb.append(refreshView.getCurrentPage() + 1);
        }
        fetchPage(isCurrent);
    }
}
