/*
 * Reads the mobile and password fields on each tap and rejects the attempt with a toast if either
 * is empty. Otherwise it hands both to ApiClient.login with a LoginCallback, which handles the
 * result.
 */
package com.peltemex.city.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.peltemex.city.R;

import app.city.api.ApiClient;
import app.ui.util.ToastUtil;

/**
 * Signs in with mobile and password; on success the user is stored, "user_login_state_changed"
 * is posted and the screen returns RESULT_OK.
 */
public class LoginActivity extends AppCompatActivity {
    public EditText mobile;
    public EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mobile = findViewById(R.id.mobile);
        password = findViewById(R.id.password);
        // The fields are bound before the listener is set, so login() never sees them null.
        findViewById(R.id.login).setOnClickListener(v -> login());
    }

    private void login() {
        // Only the mobile is trimmed; the password is sent exactly as typed, so a password made
        // only of spaces passes the empty check.
        String mobileText = mobile.getText().toString().trim();
        String passwordText = password.getText().toString();
        if (TextUtils.isEmpty(mobileText) || TextUtils.isEmpty(passwordText)) {
            ToastUtil.show(this, "请输入手机号和密码");
            return;
        }
        ApiClient.login(this, mobileText, passwordText, new LoginCallback(this));
    }
}
