package app.goods.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.city.mine.goods.GoodsDetailActivity;

import java.math.BigDecimal;

public class GoodsDetailPriceIncrementListener implements View.OnClickListener {
   public final GoodsDetailActivity activity;
   public final TextView countText;
   public final ImageView leftIcon;
   public final ImageView rightIcon;
   public final Button payButton;

   public GoodsDetailPriceIncrementListener(GoodsDetailActivity activity, TextView countText, ImageView leftIcon, ImageView rightIcon, Button payButton) {
      this.activity = activity;
      this.countText = countText;
      this.leftIcon = leftIcon;
      this.rightIcon = rightIcon;
      this.payButton = payButton;
   }

   // Updates the count, the count buttons and the total shown on the pay button.
   @Override
   public void onClick(View view) {
      // The count changes first, so the label, the buttons and the total all use the new value.
      GoodsDetailActivity.incrementBuyCount(this.activity);
      TextView countView = this.countText;
      StringBuilder countBuilder = new StringBuilder();
      int count = GoodsDetailActivity.getBuyCount(this.activity);
      countView.setText(countBuilder.append(count).toString());
      GoodsDetailActivity.updateCountButtons(this.activity, this.leftIcon, this.rightIcon);
      Button button = this.payButton;
      StringBuilder payBuilder = new StringBuilder("立即支付 ");
      double quantity = (double)GoodsDetailActivity.getBuyCount(this.activity);
      // The price string is parsed as a BigDecimal, which throws on text that is not a number.
      // The total is exact: "2.1" times 3 shows "6.3", and "10" times 2 shows "20".
      BigDecimal total = new BigDecimal(GoodsDetailActivity.getGoodsInfo(this.activity).getPrice()).multiply(new BigDecimal(quantity));
      String payText = payBuilder.append(total).append(" 元").toString();
      button.setText(payText);
   }
}
