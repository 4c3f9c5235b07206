/*
 * Receives a goods rule reply and opens HtmlShowActivity with the service description title and
 * the rule's HTML. Errors do nothing.
 */
package app.goods.ui;

import android.content.Context;

import com.peltemex.city.beans.GoodRuleBean;
import com.peltemex.city.mine.HtmlShowActivity;
import com.peltemex.city.mine.goods.GoodsDetailActivity;

import app.city.api.HttpCallback;

public class GoodsRuleObserver extends HttpCallback<GoodRuleBean> {
   public final GoodsDetailActivity activity;

   public GoodsRuleObserver(GoodsDetailActivity activity, Context context) {
      super(context);
      this.activity = activity;
   }

   @Override
   public void onError(Throwable error, String message) {
   }

   @Override
   public void onSuccess(GoodRuleBean result) {
      // The detail activity serves as the context that starts the HTML screen, and getHtml is
      // passed unchanged.
      HtmlShowActivity.start(this.activity, "服务说明", result.getHtml());
   }
}
