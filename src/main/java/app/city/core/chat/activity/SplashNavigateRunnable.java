package app.city.core.chat.activity;

import com.peltemex.city.messageui.activity.SplashActivity;

/**
 * Runs after the splash delay: asks for the app's permissions, whose result opens the home screen.
 */
public class SplashNavigateRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashNavigateRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.requestAppPermissions(activity);
    }
}
