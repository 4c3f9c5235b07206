/*
 * Shows one side of the user's orders in a paged, refreshable list; each concrete page supplies
 * only fetchOrders. onCreateView builds the list and its adapter, then asks for page 1. After
 * that, pull-to-refresh and the adapter's load-more both call loadOrders, which works out the page
 * number from how many pages the list has shown. Results and failures go back to the list, which
 * replaces or appends rows and ends load-more on an empty page. Tapping a row opens that order's
 * goods.
 */
package common.core.app.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.R;
import com.peltemex.city.beans.OrderContainerBean;
import com.peltemex.city.beans.OrderItemBean;
import com.peltemex.city.mine.goods.GoodsDetailActivity;
import com.peltemex.city.view.refreshrecycler.RefreshableRecyclerView;

import app.city.api.HttpCallback;
import app.ui.widgets.BaseFragment;
import app.ui.widgets.LoadMoreView;
import oss.upload.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A page of MyOrderActivity: the signed-in user's orders of one side, newest first, 30 a page, with
 * pull to refresh and load more. A row shows the goods, the other party and the order time, and
 * opens the goods.
 */
public abstract class OrderPageFragment extends BaseFragment {
    public RefreshableRecyclerView recyclerView;
    public OrderAdapter adapter;

    /** Asks for a page (params page and limit) of this side's orders. */
    public abstract void fetchOrders(Map<String, String> params, HttpCallback<OrderContainerBean> callback);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = (RefreshableRecyclerView) inflater.inflate(R.layout.refresh_recycler_view, container, false);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.mainBackgroundColor));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setEnableRefresh(true);
        recyclerView.setOnLoadListener(this::loadOrders);
        adapter = new OrderAdapter();
        // The load-more view and the empty view are set before setAdapter, which hooks the
        // adapter's load-more to loadOrders(false).
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setEmptyView(ImageLoader.createEmptyView(getActivity(), "暂时没有订单"));
        adapter.setOnItemClickListener((a, view, position) -> GoodsDetailActivity.launch(getActivity(), adapter.getItem(position).getGid()));
        recyclerView.setAdapter(adapter);
        loadOrders(true);
        return recyclerView;
    }

    public void loadOrders(boolean refresh) {
        Map<String, String> params = new HashMap<>();
        // A refresh asks for page 1, and load-more asks for one page past those shown. After two
        // pages, getCurrentPage() is 2, so the request is for page "3". Before any page has
        // arrived it is 0, so a load-more asks for page "1".
        params.put("page", (refresh ? 1 : recyclerView.getCurrentPage() + 1) + "");
        params.put("limit", "30");
        fetchOrders(params, new HttpCallback<OrderContainerBean>(getAppContext()) {
            @Override
            public void onSuccess(OrderContainerBean result) {
                // Uses the overload without a page count, so load-more ends only when a page comes
                // back empty. A final page of 12 rows therefore still leads to one more request.
                recyclerView.onLoadSuccess(result.getList(), refresh);
            }

            @Override
            public void onError(Throwable e, String msg) {
                recyclerView.onLoadFailed();
            }
        });
    }

    public static class OrderAdapter extends BaseQuickAdapter<OrderItemBean, BaseViewHolder> {
        public OrderAdapter() {
            // Starts with an empty list, which the list view later replaces or appends to.
            super(R.layout.item_city_order, new ArrayList<>());
        }

        @Override
        public void convert(BaseViewHolder helper, OrderItemBean bean) {
            ImageLoader.loadImage(mContext, bean.getPic(), (ImageView) helper.getView(R.id.good_img));
            // The tag and the title share one line, separated by a space.
            helper.setText(R.id.title, bean.getTag() + " " + bean.getTitle());
            helper.setText(R.id.price, bean.getPrice());
            ImageLoader.loadImage(mContext, bean.getUser().getAvatar(), (ImageView) helper.getView(R.id.user_avatar));
            helper.setText(R.id.user_name, bean.getUser().getUsername());
            helper.setText(R.id.order_time, bean.getCreate_at());
            // Both button groups are hidden on every bind, so a recycled row never shows them.
            helper.setGone(R.id.merchant_btns, false);
            helper.setGone(R.id.buyer_btns, false);
        }
    }
}
