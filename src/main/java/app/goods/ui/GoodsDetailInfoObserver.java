/*
 * Receives the goods detail reply for GoodsDetailActivity: success stores the bean in the activity
 * and reloads the screen data; any error closes the activity.
 */
package app.goods.ui;

import android.content.Context;

import com.peltemex.city.beans.CityGoodsInfoBean;
import com.peltemex.city.mine.goods.GoodsDetailActivity;

import app.city.api.HttpCallback;

public class GoodsDetailInfoObserver extends HttpCallback<CityGoodsInfoBean> {
   public final GoodsDetailActivity activity;

   public GoodsDetailInfoObserver(GoodsDetailActivity activity, Context context) {
      super(context);
      this.activity = activity;
   }

   @Override
   public void onError(Throwable error, String message) {
      // Every failure ends the screen, whatever the message.
      this.activity.finish();
   }

   @Override
   public void onSuccess(CityGoodsInfoBean result) {
      // The info is stored before reloadGoodsData, which is given only the activity.
      GoodsDetailActivity.setGoodsInfo(this.activity, result);
      GoodsDetailActivity.reloadGoodsData(this.activity);
   }
}
