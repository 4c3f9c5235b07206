package app.city.core.share;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Shares a page's link through the system share sheet.
 */
public class ShareUtils {

    /** The text to share for the page at url (the screen's view is not needed for a text share). */
    public static String buildShareContent(Activity activity, View view, String url) {
        return activity.getTitle() + " " + url;
    }

    public static void share(Activity activity, String url, String content) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, url).putExtra(Intent.EXTRA_TEXT, content);
        activity.startActivity(Intent.createChooser(send, "分享"));
    }
}
