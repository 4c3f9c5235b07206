/*
 * Handles picks in PublishGoodsActivity's option popup. The popup closes, and a normal entry's
 * text goes into the option text view. The last entry instead opens a bottom input dialog, whose
 * OK button writes the typed text there.
 */
package app.goods.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.mine.goods.PublishGoodsActivity;

import app.ui.widgets.BottomInputDialog;

public class PublishTagItemClickListener implements BaseQuickAdapter.OnItemClickListener {
   public final PublishGoodsActivity activity;

   public PublishTagItemClickListener(PublishGoodsActivity activity) {
      this.activity = activity;
   }

   // The last entry opens a dialog for custom input; any other entry is taken as is.
   @Override
   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      PublishGoodsActivity.getOptionPopup(this.activity).dismiss();
      // With options ["A", "B", "custom"] (size 3), positions 0 and 1 are copied as text and
      // position 2 opens the dialog.
      if (position != PublishGoodsActivity.getOptionList(this.activity).size() - 1) {
         PublishGoodsActivity.getOptionText(this.activity).setText((CharSequence)PublishGoodsActivity.getOptionList(this.activity).get(position));
      } else {
         // The dialog is built only once and stored on the activity; later picks of the last entry
         // show the same instance.
         if (PublishGoodsActivity.getInputDialog(this.activity) == null) {
            PublishGoodsActivity.setInputDialog(this.activity, (new BottomInputDialog(this.activity)).setOnOkClickListener(new PublishCustomTagConfirmListener(this)).setMaxLength(new int[]{2, 4}));
         }

         PublishGoodsActivity.getInputDialog(this.activity).show();
      }

   }
}
