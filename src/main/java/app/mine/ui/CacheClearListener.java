/*
 * Receives the outcome of a cache-clearing operation. On success it resets the shown size label to
 * zero and clears the shared cache manager.
 */
package app.mine.ui;

import android.widget.TextView;

import com.peltemex.city.mine.SettingsActivity;

import app.common.cache.CacheManager;
import oss.upload.ClearCacheHelper;

public class CacheClearListener implements ClearCacheHelper.Callback {
    private final SettingsActivity activity;
    private final TextView view;

    public CacheClearListener(SettingsActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }


    @Override
    public void onResult(boolean isSuccess) {
        // On failure nothing changes, so the label keeps its old size and the cache manager keeps
        // its contents.
        if (isSuccess) {
            view.setText("0.0M");
            CacheManager.getInstance().clearCache();//清除缓存
        }
    }
}
