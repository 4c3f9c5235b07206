package com.peltemex.city.mine;

import com.blankj.rxbus.RxBus;

import app.goods.GoodsListFragment;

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

    /**
     * Text shown when the list has no items.
     */
    @Override
    public String getEmptyHint() {
        return "暂无已购商品";
    }

    @Override
    public void fetchPage(boolean isCurrent) {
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
