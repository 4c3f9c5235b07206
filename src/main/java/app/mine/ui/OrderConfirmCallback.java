/*
 * Reply handler for an order confirmation. On success it shows a toast and reloads the order list
 * with the refresh flag set.
 */
package app.mine.ui;

import android.content.Context;

import com.peltemex.city.mine.OrderListActivity;

import app.city.api.HttpCallback;

public class OrderConfirmCallback extends HttpCallback<Object> {
    private final OrderListActivity activity;

    public OrderConfirmCallback(OrderListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object message) {
        activity.showToast("订单确认成功");
        activity.loadOrdersFor(true);
    }

    /**
     * Errors do nothing here, so the list keeps its current state with no message.
     */
    @Override
    public void onError(Throwable e, String msg) {
    }
}
