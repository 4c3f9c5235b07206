/*
 * Receives one page of fans/follow search results for the search activity. It hands the page to
 * that activity's refreshable list, together with whether this load was a refresh. The activity's
 * adapter and list are reached through its static accessors.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.util.Log;

import com.peltemex.city.beans.BaseListBean;
import com.peltemex.city.beans.FansFollowItemBean;
import com.peltemex.city.mine.personalcenter.FansFollowSearchActivity;

import app.city.api.HttpCallback;
import oss.upload.ImageLoader;

public class FansSearchCallback extends HttpCallback<BaseListBean<FansFollowItemBean>> {
   public final FansFollowSearchActivity activity;

   /**
    * Fixed when the request is made, so the response is applied as the same kind of load, refresh
    * or next page.
    */
   public final boolean isRefresh;

   public FansSearchCallback(FansFollowSearchActivity activity, Context context, boolean isRefresh) {
      super(context);
      this.activity = activity;
      this.isRefresh = isRefresh;
   }


   @Override
   public void onSuccess(BaseListBean<FansFollowItemBean> callbackMessage) {
      // The no-search-results empty view is installed before the list gets the page, so an empty
      // result shows it.
      FansFollowSearchActivity.getListAdapter(activity).setEmptyView(ImageLoader.createEmptyView(activity.getApplicationContext(), "没有搜索结果"));
      FansFollowSearchActivity.getRefreshRecycler(activity).onLoadSuccess(callbackMessage.getList(), isRefresh);
   }

   @Override
   public void onError(Throwable e, String msg) {
      // On failure the same empty view is installed, and then the list is told the load failed.
      FansFollowSearchActivity.getListAdapter(activity).setEmptyView(ImageLoader.createEmptyView(activity.getApplicationContext(), "没有搜索结果"));
      Log.e("mamz", "onError: e:" + e + " msg:" + msg);
      FansFollowSearchActivity.getRefreshRecycler(activity).onLoadFailed();
   }

}
