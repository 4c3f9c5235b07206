/*
 * TimerTask that asks the input method to show the soft keyboard for the given EditText when its
 * timer fires.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.peltemex.city.mine.personalcenter.EditAlbumActivity;

import java.util.TimerTask;

public class EditAlbumKeyboardTask extends TimerTask {
    public final EditAlbumActivity activity;
    public final EditText editText;

    public EditAlbumKeyboardTask(EditAlbumActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void run() {
        // The service is looked up from the EditText's own context rather than from the activity
        // field. Flags 0 make this an explicit request without SHOW_FORCED.
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }
}
