package app.client.common;

import android.app.Activity;

import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrInterface;

/**
 * Swipe-back for a screen (Slidr): swiping the screen to the right closes it. The returned
 * SlidrInterface locks and unlocks the swipe.
 */
public class ActivityHelper {

    public static SlidrInterface attach(Activity activity) {
        return Slidr.attach(activity);
    }

    public static SlidrInterface attach(Activity activity, SlidrConfig options) {
        return Slidr.attach(activity, options);
    }

    public static void setup(Activity activity) { attach(activity); }

    public static void init(Activity activity) { attach(activity); }

    public static void addActivity(Activity activity) { attach(activity); }

    public static void attachWithOptions(Activity activity, SlidrConfig options) { attach(activity, options); }

    public static void apply(Activity activity, SlidrConfig options) { attach(activity, options); }

    public static void setLoadingOptions(Activity activity, SlidrConfig options) { attach(activity, options); }
}
