/*
 * Caps the text of editText at maxLength characters and shows a "count/max" counter in countView.
 * Only afterTextChanged does any work. Length counts UTF-16 chars.
 */
package app.goods.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.peltemex.city.mine.goods.GoodsPublishCommentsActivity;
import com.peltemex.city.view.XEditText;

public class LimitTextWatcher implements TextWatcher {
    public final GoodsPublishCommentsActivity activity;
    public final int maxLength;
    public final XEditText editText;
    public final TextView countView;

    public LimitTextWatcher(GoodsPublishCommentsActivity activity, int maxLength, XEditText editText,
                               TextView countView) {
        this.activity = activity;
        this.maxLength = maxLength;
        this.editText = editText;
        this.countView = countView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String editable = s.toString();
        int len = editable.length();
        // Over the limit, the text is cut to its first maxLength chars: 205 chars with a max of
        // 200 keeps 200. This branch does not update the counter. If this watcher is attached to
        // editText, setText triggers it again with a length of exactly maxLength, and that nested
        // call writes "200/200".
        if (len > maxLength) {
            String newStr = editable.substring(0, maxLength);
            editText.setText(newStr);
            editable = newStr;
            // setText puts the cursor back at the start, so it is moved to the end of the
            // shortened text.
            editText.setSelection(editable.length());
        } else {
            // Example: 12 chars with a max of 200 shows "12/200".
            countView.setText(new StringBuilder("").append(editable.length()).append("/").append(maxLength)
                    .toString());
        }
    }
}
