/*
 * Keeps one shared instance whose clearCache empties Glide's in-memory image cache through the
 * application context.
 */
package app.common.cache;

import com.bumptech.glide.Glide;
import com.peltemex.city.App;

/**
 * The in-memory caches: the images Glide holds.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
        // Glide requires clearMemory to be called on the main thread.
        Glide.get(App.context).clearMemory();
    }
}
