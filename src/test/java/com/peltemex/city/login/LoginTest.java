/*
 * Checks sign-in against the test server's login endpoint and the sign-out that follows an auth
 * failure. Each test drives the UI or the API through the shared `ServerRule`. `login` builds a
 * fresh `LoginActivity`, fills both fields and clicks the button. Success is judged three ways:
 * the activity finishes with `RESULT_OK`, `AppPrefs` holds the user, and exactly one event is
 * posted on the `RxBus` login-state tag.
 */
package com.peltemex.city.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.blankj.rxbus.RxBus;
import com.peltemex.city.R;
import com.peltemex.city.ServerRule;
import com.peltemex.city.beans.UserBean;

import app.city.api.ApiClient;
import app.city.api.HttpCallback;
import app.ui.widgets.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Each call builds a fully set-up new activity, so a test can log in twice with separate
     * screens. The click goes through the real button, which keeps the activity's own field
     * validation in the path.
     */
    private LoginActivity login(String mobile, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.mobile.setText(mobile);
        activity.password.setText(password);
        activity.findViewById(R.id.login).performClick();
        return activity;
    }

    @Test
    public void loginStoresUserAndReturnsOk() throws Exception {
        // Collects every event posted under the login-state tag, so the test can check that
        // exactly one login posted exactly one event.
        List<String> events = new ArrayList<>();
        RxBus.getDefault().subscribe(this, "user_login_state_changed", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String event) {
                events.add(event);
            }
        });
        LoginActivity activity = login("13800000001", "123456");
        // The login reply comes back asynchronously, so the test waits until the activity starts
        // finishing before it checks the result code or the preferences.
        ServerRule.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("100024", AppPrefs.getUid(activity));
        assertEquals(1, events.size());
        // Unregistering matters because `RxBus.getDefault()` is process-wide, and a leftover
        // subscriber would keep collecting events after this test ends.
        RxBus.getDefault().unregister(this);
    }

    @Test
    public void emptyFieldOrWrongPasswordShowsMessage() throws Exception {
        // An empty password is refused before any request is made, so the toast can be read
        // straight away without waiting.
        LoginActivity activity = login("13800000001", "");
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        activity = login("13800000001", "654321");
        // A wrong password needs a server round trip, so the test waits for the error toast
        // instead of reading it at once.
        ServerRule.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(AppPrefs.getUser(activity));
    }

    @Test
    public void notLoggedInAnswerSignsOut() throws Exception {
        // Saves a user whose `auth_code` the server will not accept. Any authenticated call should
        // then get the not-logged-in answer and clear the saved login.
        UserBean stale = new UserBean();
        stale.uid = "100024";
        stale.auth_code = "expired";
        AppPrefs.saveUser(RuntimeEnvironment.getApplication(), stale);
        List<String> errors = new ArrayList<>();
        ApiClient.fetchUserInfo(RuntimeEnvironment.getApplication(), new HttpCallback<UserBean>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(UserBean result) {
            }

            @Override
            public void onError(Throwable e, String msg) {
                errors.add(msg);
            }
        });
        // The test waits for `onError` to record a message. `onSuccess` is left empty because the
        // test expects this call to fail.
        ServerRule.await(() -> !errors.isEmpty());
        assertEquals("请先登录", errors.get(0));
        // Besides reporting the message to `onError`, `HttpCallback` must also clear the login
        // state. Otherwise `isLogin` would still be true here.
        assertTrue(!AppPrefs.isLogin(RuntimeEnvironment.getApplication()));
    }
}
