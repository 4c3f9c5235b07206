/*
 * Passes each page result to the list activity's showPage together with the isRefresh flag fixed
 * at construction, so each callback object serves one request of a single kind.
 */
package app.mine.personalcenter.callback;

import android.content.Context;

import com.peltemex.city.beans.BaseListBean;
import com.peltemex.city.beans.HomeInfoBean;
import com.peltemex.city.mine.personalcenter.BaseUserListActivity;

import app.city.api.HttpCallback;

/**
 * Hands a page of users to the list screen; a failed request hands it null.
 */
public class UserListCallback extends HttpCallback<BaseListBean<HomeInfoBean>> {
    public final BaseUserListActivity activity;
    /**
     * Chosen by the caller per request and forwarded unchanged on success and on failure, so
     * showPage can tell whether the rows (or null) belong to a refresh or to a next page.
     */
    public final boolean isRefresh;

    public UserListCallback(BaseUserListActivity activity, Context context, boolean isRefresh) {
        super(context);
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(BaseListBean<HomeInfoBean> result) {
        activity.showPage(result.getList(), isRefresh);
    }

    @Override
    public void onError(Throwable e, String msg) {
        // Neither the throwable nor the message reaches the screen; only the null list and the
        // flag do.
        activity.showPage(null, isRefresh);
    }
}
