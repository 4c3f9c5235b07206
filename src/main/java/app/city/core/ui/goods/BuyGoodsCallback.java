package app.city.core.ui.goods;

import android.content.Context;

import com.peltemex.city.mine.goods.GoodsDetailActivity;

import app.city.api.HttpCallback;

/**
 * The answer to buying a goods item: the order is placed, the sheet closes and the goods reload.
 */
public class BuyGoodsCallback extends HttpCallback<Object> {
   public final GoodsDetailActivity activity;
   public final String goodsId;

   public BuyGoodsCallback(GoodsDetailActivity activity, Context context, String goodsId) {
      super(context);
      this.activity = activity;
      this.goodsId = goodsId;
   }

   @Override
   public void onError(Throwable error, String message) {
      this.activity.showToast(message != null ? message : "购买失败");
   }

   @Override
   public void onSuccess(Object result) {
      GoodsDetailActivity.getBuyDialog(this.activity).dismiss();
      this.activity.showToast("购买成功");
      GoodsDetailActivity.callLoadGoodsById(this.activity, this.goodsId);
   }
}
