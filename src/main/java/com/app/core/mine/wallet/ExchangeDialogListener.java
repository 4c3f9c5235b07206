/*
 * When the dialog this listener is set on is dismissed, asks the input method manager to hide the
 * soft keyboard for the given field's window.
 */
package com.app.core.mine.wallet;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.peltemex.city.mine.wallet.WalletActivity;

/**
 * Hides the keyboard of the days field when the exchange dialog closes.
 */
public class ExchangeDialogListener implements DialogInterface.OnDismissListener {
    private final WalletActivity activity;
    private final EditText edit;

    public ExchangeDialogListener(WalletActivity activity, EditText edit) {
        this.activity = activity;
        this.edit = edit;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field's window token names the window whose keyboard is closed. Flags 0 hide it even
        // if it was shown explicitly.
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }
}
