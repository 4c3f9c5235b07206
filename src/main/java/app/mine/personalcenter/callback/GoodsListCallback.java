/*
 * Response handler for one page of a user's goods list. Success passes the page's list to the
 * fragment; failure passes null, which showGoods treats as a failed load. The refresh flag from
 * request time is echoed back in both cases.
 */
package app.mine.personalcenter.callback;

import android.content.Context;

import com.peltemex.city.beans.BaseListBean;
import com.peltemex.city.beans.GoodsListItemBean;

import app.city.api.HttpCallback;

public class GoodsListCallback extends HttpCallback<BaseListBean<GoodsListItemBean>> {

   public final GoodsListFragment fragment;

   public final boolean isRefresh;

   public GoodsListCallback(GoodsListFragment fragment, Context context, boolean isRefresh) {
      super(context);
      this.fragment = fragment;
      this.isRefresh = isRefresh;
   }

   @Override
   public void onSuccess(BaseListBean<GoodsListItemBean> callbackMessage) {
      fragment.showGoods(callbackMessage.getList(), isRefresh);
   }

   @Override
   public void onError(Throwable e, String msg) {
      fragment.showGoods(null, isRefresh);
   }
}
