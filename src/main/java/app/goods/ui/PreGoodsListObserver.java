/*
 * Feeds a paged string list reply into PreGoodsActivity's list controller: success hands over the
 * list, and failure reports a failed load.
 */
package app.goods.ui;

import android.content.Context;

import com.peltemex.city.beans.BaseListBean;
import com.peltemex.city.mine.goods.PreGoodsActivity;

import app.city.api.HttpCallback;

public class PreGoodsListObserver extends HttpCallback<BaseListBean<String>> {
   public final PreGoodsActivity activity;

   public PreGoodsListObserver(PreGoodsActivity activity, Context context) {
      super(context);
      this.activity = activity;
   }

   @Override
   public void onError(Throwable error, String message) {
      // Every error, whatever its message, is reported as a failed load.
      PreGoodsActivity.getListController(this.activity).onLoadFailed();
   }

   @Override
   public void onSuccess(BaseListBean<String> result) {
      // getList goes to the controller unchanged, with true as the second argument on each
      // success.
      PreGoodsActivity.getListController(this.activity).onLoadSuccess(result.getList(), true);
   }
}
