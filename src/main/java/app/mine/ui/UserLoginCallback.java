/*
 * A bus handler for login-state changes. It clears the fragment's stored user and reloads, so the
 * view shows the new user or the guest view.
 */
package app.mine.ui;

import com.blankj.rxbus.RxBus;

public class UserLoginCallback extends RxBus.Callback<String> {
    private final MineFragment fragment;

    public UserLoginCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String s) {
        // The event string is not read; any event triggers the reload.
        fragment.setUser(null);
        fragment.loadUser();
    }
}
