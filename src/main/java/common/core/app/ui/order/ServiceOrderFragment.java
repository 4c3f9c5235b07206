package common.core.app.ui.order;

import com.peltemex.city.beans.OrderContainerBean;

import app.city.api.ApiClient;
import app.city.api.HttpCallback;

import java.util.Map;

/**
 * The service orders page of MyOrderActivity: the orders the user serves as the seller.
 */
public class ServiceOrderFragment extends OrderPageFragment {
    @Override
    public void fetchOrders(Map<String, String> params, HttpCallback<OrderContainerBean> callback) {
        ApiClient.fetchSellerOrders(getAppContext(), params, callback);
    }
}
