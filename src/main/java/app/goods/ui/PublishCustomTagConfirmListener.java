/*
 * OK handler of the custom option input dialog: copies the typed text into the activity's option
 * text view, then closes the dialog.
 */
package app.goods.ui;

import android.view.View;

import com.peltemex.city.mine.goods.PublishGoodsActivity;

public class PublishCustomTagConfirmListener implements View.OnClickListener {
   public final PublishTagItemClickListener owner;

   public PublishCustomTagConfirmListener(PublishTagItemClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      // The activity is reached through the owning PublishTagItemClickListener, which creates this
      // listener when it builds the dialog.
      PublishGoodsActivity.getOptionText(this.owner.activity).setText(PublishGoodsActivity.getInputDialog(this.owner.activity).getInputText());
      PublishGoodsActivity.getInputDialog(this.owner.activity).dismiss();
   }
}
