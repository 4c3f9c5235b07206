package oss.upload;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external), for the settings screen.
 */
public class ClearCacheHelper {

    public interface Callback {
        void onResult(boolean isSuccess);
    }

    /**
     * In megabytes with one decimal, e.g. "1.5M".
     */
    public static String getCacheSize(Context context) {
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        return String.format(Locale.US, "%.1fM", size / 1024f / 1024f);
    }

    public static void clearCache(Context context, Callback callback) {
        boolean success = delete(context.getCacheDir()) & delete(context.getExternalCacheDir());
        callback.onResult(success);
    }

    private static long size(File file) {
        if (file == null) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += size(child);
        }
        return size;
    }

    /**
     * Deletes what the folder holds, not the folder itself.
     */
    private static boolean delete(File dir) {
        boolean success = true;
        if (dir != null && dir.isDirectory()) {
            for (File child : dir.listFiles()) {
                success &= delete(child) & child.delete();
            }
        }
        return success;
    }
}
