/*
 * Reacts to the delete request sent from GoodsDetailActivity with a toast either way, and on
 * success also closes the screen.
 */
package app.city.core.ui.goods;

import android.content.Context;

import com.peltemex.city.mine.goods.GoodsDetailActivity;

import app.city.api.HttpCallback;

/**
 * The answer to deleting one's own goods item: on success the detail screen closes.
 */
public class DeleteGoodsCallback extends HttpCallback<Object> {
   public final GoodsDetailActivity activity;

   public DeleteGoodsCallback(GoodsDetailActivity activity, Context context) {
      super(context);
      this.activity = activity;
   }

   @Override
   public void onError(Throwable error, String message) {
      // The server's message when there is one, otherwise a fixed text.
      this.activity.showToast(message != null ? message : "删除商品失败");
   }

   @Override
   public void onSuccess(Object result) {
      this.activity.showToast("删除商品成功");
      // The screen closes because the item it shows has been deleted.
      this.activity.finish();
   }
}
