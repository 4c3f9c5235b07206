package app.city.core.share;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Sharing through the system share sheet.
 */
public class ShareUtils {

    /**
     * Shares content followed by the link url as plain text.
     */
    public static void share(Activity activity, String url, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * The text shared with a screen's link: the screen's title (the share sheet takes plain text,
     * so no picture of the view is sent).
     */
    public static String buildShareContent(Activity activity, View view, String url) {
        return String.valueOf(activity.getTitle());
    }
}
