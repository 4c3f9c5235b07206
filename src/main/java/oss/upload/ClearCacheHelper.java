package oss.upload;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's cache folders (internal and external), for the settings screen.
 */
public class ClearCacheHelper {

    public interface Callback {
        void onResult(boolean isSuccess);
    }

    public static void clearCache(Context context, Callback callback) {
        boolean success = delete(context.getCacheDir()) & delete(context.getExternalCacheDir());
        callback.onResult(success);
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
