/*
 * After each edit, stores the raw text as the page's account and enables its ok view only when the
 * text holds something besides whitespace.
 */
package com.app.core.mine.wallet;

import android.text.Editable;
import android.text.TextWatcher;

import com.peltemex.city.mine.wallet.ZfbAccountActivity;

/**
 * Keeps the typed account and enables the save button while it is not blank.
 */
public class AccountWatcher implements TextWatcher {
    private final ZfbAccountActivity activity;

    public AccountWatcher(ZfbAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The account is kept untrimmed and only the enable check trims: "  " disables the button,
        // while " a " enables it and is stored with its spaces.
        ZfbAccountActivity.setAccount(activity, s.toString());
        ZfbAccountActivity.getOkView(activity).setEnabled(s.toString().trim().length() > 0);
    }
}
