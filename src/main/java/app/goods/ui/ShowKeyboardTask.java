/*
 * TimerTask that asks the input method manager to show the soft keyboard for editText. run uses
 * only editText and its context, never the activity field.
 */
package app.goods.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.peltemex.city.mine.goods.GoodsPublishCommentsActivity;

import java.util.TimerTask;

public class ShowKeyboardTask extends TimerTask {
    public final GoodsPublishCommentsActivity activity;
    public final EditText editText;

    public ShowKeyboardTask(GoodsPublishCommentsActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void run() {
        InputMethodManager inputMgr = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // A flags value of 0 passes neither SHOW_IMPLICIT nor SHOW_FORCED.
        inputMgr.showSoftInput(editText, 0);
    }
}
