/*
 * Each method forwards unchanged to the ImageLoader method named inside it, so all of the
 * behaviour lives in ImageLoader.
 */
package app.common.main.util;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import oss.upload.ImageLoader;

/**
 * The ImageLoader helpers under the names the personal-center screens call.
 */
public class ViewUtils {

    /**
     * When the task runs is decided entirely by ImageLoader.runWhenKeyboardHidden.
     */
    public static void bindInput(EditText editText, Runnable task) {
        ImageLoader.runWhenKeyboardHidden(editText, task);
    }

    public static void focusEditText(EditText editText) {
        ImageLoader.setupEditText(editText);
    }

    public static View createEmptyView(Context context) {
        return ImageLoader.createEmptyView(context);
    }

    /**
     * This overload passes the hint text through to ImageLoader; the one-argument form leaves the
     * text to ImageLoader's own choice.
     */
    public static View createEmptyView(Context context, String hint) {
        return ImageLoader.createEmptyView(context, hint);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        ImageLoader.loadImage(context, url, imageView);
    }
}
