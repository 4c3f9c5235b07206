/*
 * Asks the input method manager to show the soft keyboard for the stored EditText. When run, it
 * looks up the service through the view's own context.
 */
package oss.upload;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class ShowKeyboardRunnable implements Runnable{

    public final EditText editText;

    public ShowKeyboardRunnable(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        InputMethodManager systemService = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 is an explicit request, without SHOW_IMPLICIT or SHOW_FORCED.
        systemService.showSoftInput(editText, 0);
    }
}
