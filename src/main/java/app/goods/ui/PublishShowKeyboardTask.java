/*
 * TimerTask that asks the input method manager to show the soft keyboard for one EditText when the
 * timer fires.
 */
package app.goods.ui;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.peltemex.city.mine.goods.PublishGoodsActivity;

import java.util.TimerTask;

public class PublishShowKeyboardTask extends TimerTask {
   public final PublishGoodsActivity activity;
   public final EditText editText;

   public PublishShowKeyboardTask(PublishGoodsActivity activity, EditText editText) {
      this.activity = activity;
      this.editText = editText;
   }

   @Override
   public void run() {
      // "input_method" is the value of Context.INPUT_METHOD_SERVICE, looked up through the
      // EditText's own context.
      InputMethodManager imm = (InputMethodManager) this.editText.getContext().getSystemService("input_method");
      // Runs on the Timer's thread, not the UI thread.
      imm.showSoftInput(this.editText, 0);
   }
}
