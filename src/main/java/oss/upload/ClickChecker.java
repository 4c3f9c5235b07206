package oss.upload;

import android.os.SystemClock;

/**
 * The @SingleClick aspect, already woven into the click handlers: a click that comes less than
 * 500 ms after the last click let through is dropped. The gate has three names.
 */
public class ClickChecker {

    public static final long MIN_CLICK_INTERVAL = 500;

    private static final ClickChecker INSTANCE = new ClickChecker();

    public long lastClickTime;

    public static ClickChecker aspectOf() {
        return INSTANCE;
    }

    public static boolean canProceed(ClickChecker checker) {
        long now = SystemClock.elapsedRealtime();
        if (checker.lastClickTime != 0 && now - checker.lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        checker.lastClickTime = now;
        return true;
    }

    public static boolean canClick(ClickChecker checker) { return canProceed(checker); }

    public static boolean isClickAllowed(ClickChecker checker) { return canProceed(checker); }
}
