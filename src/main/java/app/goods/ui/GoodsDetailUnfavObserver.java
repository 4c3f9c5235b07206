/*
 * Handles the reply to an unfavourite request on the goods detail screen. Success clears the
 * loaded goods info's favourite flag and redraws the collect icon; failure shows only a toast.
 */
package app.goods.ui;

import android.content.Context;

import com.peltemex.city.mine.goods.GoodsDetailActivity;

import app.city.api.HttpCallback;

public class GoodsDetailUnfavObserver extends HttpCallback<Object> {
   public final GoodsDetailActivity activity;

   public GoodsDetailUnfavObserver(GoodsDetailActivity activity, Context context) {
      super(context);
      this.activity = activity;
   }

   @Override
   public void onError(Throwable error, String message) {
      this.activity.showToast("取消失败");
   }

   @Override
   public void onSuccess(Object result) {
      // is_fav is set to "0" before refreshCollectIcon, so the redraw sees the cleared state.
      GoodsDetailActivity.getGoodsInfo(this.activity).setIs_fav("0");
      GoodsDetailActivity.refreshCollectIcon(this.activity);
      this.activity.showToast("取消成功");
   }
}
