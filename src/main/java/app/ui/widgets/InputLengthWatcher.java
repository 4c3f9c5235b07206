/*
 * Enables or disables the dialog's ok view after each edit by the text's length, with both bounds
 * inclusive: limits {1, 20} enables it for 1 to 20 characters and disables it at 0 or 21.
 */
package app.ui.widgets;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.peltemex.city.R;

/**
 * Enables the dialog's OK button only while the text length lies within limits[0]..limits[1].
 */
public class InputLengthWatcher implements TextWatcher {
    public final View okView;
    public final int[] limits;

    public InputLengthWatcher(Dialog dialog, int[] limits) {
        // The ok view is looked up once, so the dialog's content must already be set when the
        // watcher is built.
        this.okView = dialog.findViewById(R.id.ok);
        this.limits = limits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        okView.setEnabled(s.length() >= limits[0] && s.length() <= limits[1]);
    }
}
