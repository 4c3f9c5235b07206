/*
 * Delivers the result of an order list request to the activity's recycler view. Loaded items go to
 * onLoadSuccess together with the refresh flag set at construction, and failures go to
 * onLoadFailed.
 */
package app.mine.ui;

import android.content.Context;

import com.peltemex.city.beans.BaseListBean;
import com.peltemex.city.beans.OrderItemBean;
import com.peltemex.city.mine.OrderListActivity;

import app.city.api.HttpCallback;

public class OrderListCallback extends HttpCallback<BaseListBean<OrderItemBean>> {
    private final OrderListActivity activity;
    /**
     * Fixed for each request, so every page load needs its own callback. It is true for the
     * reloads made after a cancel, confirm or complete.
     */
    private final boolean refresh;

    public OrderListCallback(OrderListActivity activity, Context context, boolean refresh) {
        super(context);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(BaseListBean<OrderItemBean> message) {
        OrderListActivity.accessRecyclerView(activity).onLoadSuccess(message.getList(), refresh);
    }

    @Override
    public void onError(Throwable e, String msg) {
        OrderListActivity.accessRecyclerView(activity).onLoadFailed();
    }
}
