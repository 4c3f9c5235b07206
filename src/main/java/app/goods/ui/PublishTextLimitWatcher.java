/*
 * TextWatcher that keeps an XEditText within maxLength characters and shows a "current/max"
 * counter. Only afterTextChanged does any work.
 */
package app.goods.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.peltemex.city.mine.goods.PublishGoodsActivity;
import com.peltemex.city.view.XEditText;

public class PublishTextLimitWatcher implements TextWatcher {
   public final PublishGoodsActivity activity;
   public final XEditText editText;
   public final int maxLength;
   public final TextView countView;

   public PublishTextLimitWatcher(PublishGoodsActivity activity, int maxLength, XEditText editText, TextView countView) {
      this.activity = activity;
      this.maxLength = maxLength;
      this.editText = editText;
      this.countView = countView;
   }

   // Cuts the text down to maxLength, otherwise shows "current/max" in the counter.
   @Override
   public void afterTextChanged(Editable editable) {
      String text = editable.toString();
      // Length is counted in Java chars, so a character outside the Basic Multilingual Plane
      // counts as two.
      int length = text.length();
      // With maxLength 10 and 12 characters typed, the text is cut to its first 10 and the counter
      // is left as it was on this pass.
      if(length > this.maxLength){
         text = text.substring(0,this.maxLength);
         // If this watcher is attached to editText, setText calls it again; that pass sees 10
         // characters and takes the else branch, which shows "10/10".
         this.editText.setText(text);
         length = text.length();
         // setText moves the cursor, so it is put back at the end of the cut text.
         this.editText.setSelection(length);
      } else {
         TextView view = this.countView;
         StringBuilder builder = new StringBuilder();
         StringBuilder counter = builder.append("");
         length = text.length();
         counter = counter.append(length).append("/");
         length = this.maxLength;
         // For 7 characters with maxLength 10, this builds "7/10".
         String countText = counter.append(length).toString();
         view.setText(countText);
      }
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence oldText, int start, int before, int count) {
   }
}
