/*
 * Response handler for one page of a user's album. Success passes the page's list to the fragment;
 * failure passes null, which showPhotos treats as a failed load. The refresh flag captured at
 * request time is returned in both cases.
 */
package app.mine.personalcenter.callback;

import android.content.Context;

import com.peltemex.city.beans.BaseListBean;
import com.peltemex.city.beans.UserAlbumItemBean;

import app.city.api.HttpCallback;

public class PhotoListCallback extends HttpCallback<BaseListBean<UserAlbumItemBean>> {
   public final PhotoListFragment fragment;

   public final boolean isRefresh;

   public PhotoListCallback(PhotoListFragment fragment, Context context, boolean isRefresh) {
      super(context);
      this.fragment = fragment;
      this.isRefresh = isRefresh;
   }

   @Override
   public void onSuccess(BaseListBean<UserAlbumItemBean> callbackMessage) {
      fragment.showPhotos(callbackMessage.getList(), isRefresh);
   }

   @Override
   public void onError(Throwable e, String msg) {
      fragment.showPhotos(null, isRefresh);
   }
}
