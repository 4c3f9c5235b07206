package app.city.core.chat.activity;

import com.peltemex.city.messageui.activity.PhotoActivity;

/**
 * After the exit animation: closes the viewer without a window animation.
 */
public class PhotoExitRunnable implements Runnable {
    public final PhotoActivity activity;

    public PhotoExitRunnable(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
