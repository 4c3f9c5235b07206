package app.city.core.image;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Loads each banner picture (a URL) into its page.
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        oss.upload.ImageLoader.loadImage(context, (String) path, imageView);
    }
}
