/*
 * Handles the reply to a favourite request on the goods detail screen. Success marks the loaded
 * goods info as favourited and redraws the collect icon; failure shows only a toast.
 */
package app.goods.ui;

import android.content.Context;

import com.peltemex.city.mine.goods.GoodsDetailActivity;

import app.city.api.HttpCallback;

public class GoodsDetailFavObserver extends HttpCallback<Object> {
   public final GoodsDetailActivity activity;

   public GoodsDetailFavObserver(GoodsDetailActivity activity, Context context) {
      super(context);
      this.activity = activity;
   }

   @Override
   public void onError(Throwable error, String message) {
      this.activity.showToast("收藏失败");
   }

   @Override
   public void onSuccess(Object result) {
      // The flag is set to "1" before refreshCollectIcon, so the redraw sees the new state.
      GoodsDetailActivity.getGoodsInfo(this.activity).setIs_fav("1");
      GoodsDetailActivity.refreshCollectIcon(this.activity);
      this.activity.showToast("收藏成功");
   }
}
