package app.city.core.chat.activity;

import com.peltemex.city.beans.ConfigBean;
import com.peltemex.city.messageui.activity.SplashActivity;

import app.city.api.ApiClient;
import app.city.api.HttpCallback;
import app.city.api.MessageSocket;

/**
 * Runs after the splash delay: loads the app config (ResponseTransformer stores it for the screens
 * that read it, and the message socket connects a signed-in user to it) and asks for the app's
 * permissions, whose result opens the home screen.
 */
public class SplashNavigateRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashNavigateRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient.fetchAppConfig(activity.getApplicationContext(), new HttpCallback<ConfigBean>(activity) {
            @Override
            public void onSuccess(ConfigBean config) {
                MessageSocket.connect(activity.getApplicationContext());
            }
        });
        SplashActivity.requestAppPermissions(activity);
    }
}
