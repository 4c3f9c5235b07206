/*
 * Requested once per load, this callback hands the whole service list to the activity's
 * refreshable list, or reports the failure to it.
 */
package common.core.app.ui.order;

import android.content.Context;

import com.peltemex.city.beans.BaseListBean;
import com.peltemex.city.beans.CustomerServiceItemBean;
import com.peltemex.city.mine.order.PlatformServiceActivity;

import app.city.api.HttpCallback;

/**
 * Shows the service accounts. The list comes whole, in one page.
 */
public class ServiceListCallback extends HttpCallback<BaseListBean<CustomerServiceItemBean>> {
    private final PlatformServiceActivity activity;
    /**
     * This is set at construction and passed on unchanged, so each request needs its own callback.
     */
    private final boolean isRefresh;

    public ServiceListCallback(PlatformServiceActivity activity, Context context, boolean isRefresh) {
        super(context);
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(BaseListBean<CustomerServiceItemBean> result) {
        // The page number is always 1 because there is never a second page to load.
        activity.recyclerView.onLoadSuccess(result.getList(), 1, isRefresh);
    }

    @Override
    public void onError(Throwable e, String msg) {
        // The error and message are not passed on; the list only learns that the load failed.
        activity.recyclerView.onLoadFailed();
    }
}
