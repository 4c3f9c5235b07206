/*
 * A dialog dismiss listener for the order list screen. onDismiss is empty, so closing the dialog
 * triggers no action.
 */
package app.mine.ui;

import android.content.DialogInterface;

import com.peltemex.city.mine.OrderListActivity;

public class OrderDismissListener implements DialogInterface.OnDismissListener {
    private final OrderListActivity activity;

    public OrderDismissListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
