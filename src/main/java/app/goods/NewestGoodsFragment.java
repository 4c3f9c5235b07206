/*
 * Shows the "getList" goods list in the shared grid, requesting thirty items per page; results
 * come back through NewestGoodsLoadCallback.
 */
package app.goods;

import app.city.api.ApiClient;

public class NewestGoodsFragment extends GoodsListFragment {

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public String getEmptyHint() {
        return "暂无最新商品";
    }

    @Override
    public void fetchPage(boolean isRefresh) {
        // A refresh asks for page 1, while loading more asks for the current page plus one, so
        // current page 4 sends "5".
        String pageIndex = isRefresh ? INITIAL_PAGE + "" : refreshView.getCurrentPage() + 1 + "";
        ApiClient.fetchGoodsListByPath(getAppContext(), "getList", pageIndex, 30 + "", null, null, null, new NewestGoodsLoadCallback(this, getAppContext(), isRefresh));
    }

}
