/*
 * Stand-in for Banner 1.4.x (com.youth.banner:banner 1.4 is not served): an image loader whose
 * pages are plain ImageViews; subclasses load the picture.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
