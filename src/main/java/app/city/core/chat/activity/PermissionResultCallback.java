package app.city.core.chat.activity;

import android.content.Intent;

import com.peltemex.city.MainActivity;
import com.peltemex.city.messageui.activity.SplashActivity;

import io.reactivex.functions.Consumer;

/**
 * Receives the splash's permission result and opens the home screen either way; screens that need
 * a permission ask again themselves.
 */
public class PermissionResultCallback implements Consumer<Boolean> {
    public final SplashActivity activity;

    public PermissionResultCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean granted) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
