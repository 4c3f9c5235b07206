package app.ui.widgets;

import android.content.Context;

/**
 * The app's stored settings and signed-in user.
 */
public class AppPrefs {
    /**
     * The application context, set by App at start.
     */
    public static Context appContext;
}
