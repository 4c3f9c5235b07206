package app.client.common;

import android.app.Activity;

import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;

import common.core.helper.model.LoadingView;

/**
 * Swipe-back for a screen (Slidr): swiping the screen to the right closes it. The returned
 * LoadingView locks and unlocks the swipe.
 */
public class ActivityHelper {

    public static LoadingView attach(Activity activity) {
        return new LoadingView(Slidr.attach(activity));
    }

    public static LoadingView attach(Activity activity, SlidrConfig options) {
        return new LoadingView(Slidr.attach(activity, options));
    }

    public static void setup(Activity activity) { attach(activity); }

    public static void init(Activity activity) { attach(activity); }

    public static void addActivity(Activity activity) { attach(activity); }

    public static LoadingView createLoadingView(Activity activity) { return attach(activity); }

    public static void attachWithOptions(Activity activity, SlidrConfig options) { attach(activity, options); }

    public static void apply(Activity activity, SlidrConfig options) { attach(activity, options); }

    public static void setLoadingOptions(Activity activity, SlidrConfig options) { attach(activity, options); }
}
