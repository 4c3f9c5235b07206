package app.goods.ui;

import android.view.View;

import com.peltemex.city.mine.goods.GoodsDetailActivity;

public class GoodsDetailBuyerGuaranteeClickListener implements View.OnClickListener {
   public final GoodsDetailActivity activity;

   public GoodsDetailBuyerGuaranteeClickListener(GoodsDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // The label is passed to fetchGoodsRule unchanged. Only this string differs between the
      // guarantee listeners.
      GoodsDetailActivity.fetchGoodsRule(this.activity, "消息者保障");
   }
}
