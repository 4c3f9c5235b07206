package app.core.city.util;

import android.app.Activity;

import app.ui.dialog.ConfirmDialogBuilder;
import oss.upload.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The chat screens' helpers: those of ImageLoader, plus a confirm dialog and the message time and
 * cache file names. A message's sent time is its date and time joined by a space.
 */
public class CommonUtils extends ImageLoader {

    public static void showConfirmDialog(Activity activity, String title, String message, String confirmText,
                                         String cancelText, ConfirmDialogBuilder.Callback callback) {
        new ConfirmDialogBuilder(activity).setTitle(title).setMessage(message).setConfirmText(confirmText)
                .setCancelText(cancelText).setOnConfirmListener(v -> callback.onConfirm()).show();
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    public static String formatTime(Date date) {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(date);
    }

    /**
     * Millis of a "yyyy-MM-dd HH:mm:ss" time, 0 when time is not one.
     */
    public static long parseTimeMillis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The name a downloaded file is kept under: the last part of its URL.
     */
    public static String getCacheFileName(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
