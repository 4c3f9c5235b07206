/*
 * Shows the "getFavList" goods list in the shared two-column grid, requesting thirty items per
 * page and routing the response through FavGoodsLoadCallback back into showList.
 */
package app.goods;

import com.blankj.rxbus.RxBus;

import app.city.api.ApiClient;

public class FavGoodsFragment extends GoodsListFragment {
    public int startPage = INITIAL_PAGE;

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.Holder.BUS.unregister(FavGoodsFragment.this);
    }

    @Override
    public String getEmptyHint() {
        return "暂无收藏商品";
    }

    @Override
    public void onViewReady() {
    }

    @Override
    public void fetchPage(boolean isRefresh) {
        // A refresh asks for INITIAL_PAGE (1). Loading more asks for the page after refreshView's
        // current one, so current page 2 sends "3".
        String pageIndex = isRefresh ? INITIAL_PAGE + "" : refreshView.getCurrentPage() + 1 + "";
        ApiClient.fetchGoodsListByPath(getAppContext(), "getFavList", pageIndex, 30 + "", null, null, null, new FavGoodsLoadCallback(this, getAppContext(), isRefresh));
    }
}
