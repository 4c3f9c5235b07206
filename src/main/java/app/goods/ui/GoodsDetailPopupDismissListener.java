/*
 * Closes the goods detail buy dialog on click; the dialog is looked up from the activity, not held
 * by the listener.
 */
package app.goods.ui;

import android.view.View;

import com.peltemex.city.mine.goods.GoodsDetailActivity;

public class GoodsDetailPopupDismissListener implements View.OnClickListener {
   public final GoodsDetailActivity activity;

   public GoodsDetailPopupDismissListener(GoodsDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // Read fresh on each click, so getBuyDialog must not be null by then.
      GoodsDetailActivity.getBuyDialog(this.activity).dismiss();
   }
}
