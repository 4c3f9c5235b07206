package common.core.app.ui.order;

import com.peltemex.city.beans.OrderContainerBean;

import app.city.api.ApiClient;
import app.city.api.HttpCallback;

import java.util.Map;

/**
 * The product orders page of MyOrderActivity: the orders the user placed as the buyer.
 */
public class ProductOrderFragment extends OrderPageFragment {
    @Override
    public void fetchOrders(Map<String, String> params, HttpCallback<OrderContainerBean> callback) {
        ApiClient.fetchBuyerOrders(getAppContext(), params, callback);
    }
}
