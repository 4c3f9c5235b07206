/*
 * Shows the "getRandList" goods list in the shared grid, requesting thirty items per page; results
 * come back through RandomGoodsLoadCallback.
 */
package app.goods;

import com.blankj.rxbus.RxBus;

import app.city.api.ApiClient;

public class RandomGoodsFragment extends GoodsListFragment {

    @Override
    public void onViewReady() {
    }

    @Override
    public String getEmptyHint() {
        return "暂无推荐商品";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.Holder.BUS.unregister(RandomGoodsFragment.this);
    }

    @Override
    public void fetchPage(boolean isRefresh) {
        // A refresh asks for page 1, while loading more asks for the current page plus one, so
        // current page 1 sends "2".
        String pageIndex = isRefresh ? INITIAL_PAGE + "" : refreshView.getCurrentPage() + 1 + "";
        ApiClient.fetchGoodsListByPath(getAppContext(), "getRandList", pageIndex, 30 + "", null, null, null, new RandomGoodsLoadCallback(this, getAppContext(), isRefresh));
    }
}
