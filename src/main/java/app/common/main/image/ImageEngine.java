package app.common.main.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the PhotoViewer's pictures with Glide, through Glide's file cache, and keeps the cached
 * file of each URL it has shown.
 */
public class ImageEngine {
    public final Context context;
    public final Map<String, File> files = new HashMap<>();

    public ImageEngine(Context context) {
        this.context = context;
    }

    public void load(String url, ImageView view) {
        Glide.with(context).asFile().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(File file, Transition<? super File> transition) {
                files.put(url, file);
                Glide.with(context).load(file).into(view);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // Glide gives no cache file for some sources, such as local paths: show it anyway.
                Glide.with(context).load(url).into(view);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
