/*
 * Enforces a character limit on an XEditText in the album editor and shows the count, such as
 * 12/20, in a separate TextView. Only afterTextChanged acts; the other two TextWatcher hooks are
 * empty.
 */
package app.mine.personalcenter.callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.peltemex.city.mine.personalcenter.EditAlbumActivity;
import com.peltemex.city.view.XEditText;

public class TextLimitWatcher implements TextWatcher {
    public final EditAlbumActivity activity;
    /**
     * Compared against String.length(), so it counts UTF-16 units rather than visible characters.
     */
    public final int maxLength;
    public final XEditText editText;
    public final TextView counterView;

    public TextLimitWatcher(EditAlbumActivity activity, int maxLength, XEditText editText, TextView counterView) {
        this.activity = activity;
        this.maxLength = maxLength;
        this.editText = editText;
        this.counterView = counterView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        int length = content.length();
        // Cut the text back to the limit; the counter is refreshed by the resulting change
        if (length > maxLength) {
            // With maxLength 20 and a pasted 23-character text, the first 20 characters are kept
            // and the cursor moves to the end of them.
            String text = content.substring(0, maxLength);
            editText.setText(text);
            editText.setSelection(text.length());
        } else {
            // Within the limit, for example 7 characters with maxLength 20, the counter reads
            // 7/20.
            counterView.setText(new StringBuilder("").append(content.length()).append("/").append(maxLength).toString());
        }

    }
}
