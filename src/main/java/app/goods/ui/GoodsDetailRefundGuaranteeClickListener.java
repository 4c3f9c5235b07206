package app.goods.ui;

import android.view.View;

import com.peltemex.city.mine.goods.GoodsDetailActivity;

public class GoodsDetailRefundGuaranteeClickListener implements View.OnClickListener {
   public final GoodsDetailActivity activity;

   public GoodsDetailRefundGuaranteeClickListener(GoodsDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // The label is passed to fetchGoodsRule as is. The guarantee listeners differ only in this
      // string.
      GoodsDetailActivity.fetchGoodsRule(this.activity, "退单保障");
   }
}
