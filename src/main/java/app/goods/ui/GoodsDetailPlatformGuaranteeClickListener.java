package app.goods.ui;

import android.view.View;

import com.peltemex.city.mine.goods.GoodsDetailActivity;

public class GoodsDetailPlatformGuaranteeClickListener implements View.OnClickListener {
   public final GoodsDetailActivity activity;

   public GoodsDetailPlatformGuaranteeClickListener(GoodsDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // The label is passed to fetchGoodsRule as is. Only this string differs from the other
      // guarantee listeners.
      GoodsDetailActivity.fetchGoodsRule(this.activity, "平台保障");
   }
}
