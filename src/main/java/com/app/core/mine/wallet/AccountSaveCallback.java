/*
 * Closes the account page once the server accepts the account. The caller gets RESULT_OK with the
 * account under the "account" extra; on error the page stays open and shows the message as a
 * toast.
 */
package com.app.core.mine.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.peltemex.city.mine.wallet.ZfbAccountActivity;

import app.city.api.HttpCallback;

/**
 * The account is saved: the page closes with RESULT_OK and the account under "account".
 */
public class AccountSaveCallback extends HttpCallback<Object> {
    private final ZfbAccountActivity activity;
    private final String account;

    public AccountSaveCallback(ZfbAccountActivity activity, Context context, String account) {
        super(context);
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is set before finish, because a result set after finishing is not delivered
        // to the caller.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("account", account));
        activity.finish();
    }

    @Override
    public void onError(Throwable e, String msg) {
        activity.showToast(msg);
    }
}
