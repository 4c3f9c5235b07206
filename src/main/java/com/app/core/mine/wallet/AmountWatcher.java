/*
 * Enables the withdraw view after each edit only when the whole text has the shape of a plain
 * decimal number.
 */
package com.app.core.mine.wallet;

import android.text.Editable;
import android.text.TextWatcher;

import com.peltemex.city.mine.wallet.WithdrawBaseActivity;

/**
 * Enables the withdraw button while the amount is a number.
 */
public class AmountWatcher implements TextWatcher {
    private final WithdrawBaseActivity activity;

    public AmountWatcher(WithdrawBaseActivity activity) {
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
        // matches must cover the whole string, so "12", "12." and "12.5" pass, while "", ".5",
        // "-1" and "1,000" fail; the size of the value is not checked, so "0" passes.
        WithdrawBaseActivity.getWithdrawView(activity).setEnabled(s.toString().matches("\\d+(\\.\\d*)?"));
    }
}
