/*
 * Edits the withdrawal account on a screen opened for a result, with the current account passed in
 * the "account" extra. It prefills the field, attaches a text watcher, and sends the field's text
 * to the server when OK is tapped. The account field starts as the passed value; setAccount and
 * the getters let outside code such as the watcher and save callback read or replace it and reach
 * the OK view.
 */
package com.peltemex.city.mine.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;

import com.app.core.mine.wallet.AccountWatcher;
import com.app.core.mine.wallet.AccountSaveCallback;
import app.city.api.ApiClient;
import app.client.common.ActivityHelper;

public class ZfbAccountActivity extends BaseActivity {

    public EditText accountEdit;
    public View okView; // 完成按钮

    public String account;

    // Accessors used by the account watcher and callback
    public static String getAccount(ZfbAccountActivity activity) {
        return activity.account;
    }

    public static View getOkView(ZfbAccountActivity activity) {
        return activity.okView;
    }

    public static String setAccount(ZfbAccountActivity activity, String account) {
        activity.account = account;
        return account;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zfb_account_edit);
        initToolbar();
        initStatusBar();


        accountEdit = findViewById(R.id.edit);
        okView = findViewById(R.id.ok);

        ActivityHelper.attach(this);

        // Null when started without the extra, and setText then shows an empty field.
        account = getIntent().getStringExtra("account");
        accountEdit.setText(account);

        accountEdit.addTextChangedListener(new AccountWatcher(this));

        okView.setOnClickListener(view -> {
            submitAccount(accountEdit.getText().toString());
        });
    }

    private void submitAccount(String account) {
        // The submitted text is also handed to the callback, so it has the exact value that was
        // sent.
        ApiClient.requestUpdateZfbAccount(getApplicationContext(), account, new AccountSaveCallback(this, getApplicationContext(), account));
    }

    /**
     * The caller receives the result in onActivityResult under requestCode; WithdrawBaseActivity
     * uses REQUEST_CODE_ACCOUNT here.
     */
    public static void start(Activity activity, String account, int requestCode) {
        Intent intent = new Intent(activity, ZfbAccountActivity.class);
        intent.putExtra("account", account);
        activity.startActivityForResult(intent, requestCode);
    }
}
