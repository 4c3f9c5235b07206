/*
 * Handles one page of fans/follow search results. Success sets the no-search-results empty view
 * and passes the page's list and refresh flag to the activity's refreshable list. Failure logs
 * first, then sets the same empty view and reports the failed load.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.util.Log;

import com.peltemex.city.beans.BaseListBean;
import com.peltemex.city.beans.FansFollowItemBean;
import com.peltemex.city.mine.personalcenter.FansFollowSearchActivity;

import app.city.api.HttpCallback;
import oss.upload.ImageLoader;

public class FansSearchLoggingCallback extends HttpCallback<BaseListBean<FansFollowItemBean>> {

   public final FansFollowSearchActivity activity;

   /**
    * Records whether the request was a refresh, so the response is applied to the list the same
    * way.
    */
   public final boolean isRefresh;

   public FansSearchLoggingCallback(FansFollowSearchActivity activity, Context context, boolean isRefresh) {
      super(context);
      this.activity = activity;
      this.isRefresh = isRefresh;
   }

   @Override
   public void onSuccess(BaseListBean<FansFollowItemBean> callbackMessage) {
      // The empty view is set before the data arrives, so a page with no entries shows it.
      FansFollowSearchActivity.getListAdapter(activity).setEmptyView(ImageLoader.createEmptyView(activity.getApplicationContext(), "没有搜索结果"));
      FansFollowSearchActivity.getRefreshRecycler(activity).onLoadSuccess(callbackMessage.getList(), isRefresh);
   }

   @Override
   public void onError(Throwable e, String msg) {
      // The throwable and message are logged before the list is touched.
      Log.e("mamz", "onError: e:" + e + " msg:" + msg);
      FansFollowSearchActivity.getListAdapter(activity).setEmptyView(ImageLoader.createEmptyView(activity.getApplicationContext(), "没有搜索结果"));
      FansFollowSearchActivity.getRefreshRecycler(activity).onLoadFailed();
   }
}
