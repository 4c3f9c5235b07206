/*
 * Click listener that closes the Dialog it was built with.
 */
package app.goods.ui;

import android.app.Dialog;
import android.view.View;

import com.peltemex.city.mine.goods.GoodsDetailActivity;

public class DialogDismissClickListener implements View.OnClickListener {
   public final GoodsDetailActivity activity;
   /**
    * The only object onClick touches: the tap dismisses this dialog and does nothing else.
    */
   public final Dialog dialog;

   public DialogDismissClickListener(GoodsDetailActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
