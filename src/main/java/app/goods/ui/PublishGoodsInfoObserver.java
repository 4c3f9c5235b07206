/*
 * Loads an existing goods item into PublishGoodsActivity for editing; on success the
 * CityGoodsEditBean is bound into the form.
 */
package app.goods.ui;

import android.content.Context;

import com.peltemex.city.beans.CityGoodsEditBean;
import com.peltemex.city.mine.goods.PublishGoodsActivity;

import app.city.api.HttpCallback;

public class PublishGoodsInfoObserver extends HttpCallback<CityGoodsEditBean> {
   public final PublishGoodsActivity activity;

   public PublishGoodsInfoObserver(PublishGoodsActivity activity, Context context) {
      super(context);
      this.activity = activity;
   }

   @Override
   public void onError(Throwable error, String message) {
      // Only an error that carries a message shows it and closes the screen; with a null message
      // the activity stays open and unfilled.
      if (message != null) {
         this.activity.showToast(message);
         this.activity.finish();
      }

   }

   @Override
   public void onSuccess(CityGoodsEditBean result) {
      PublishGoodsActivity.bindEditInfo(this.activity, result);
   }
}
