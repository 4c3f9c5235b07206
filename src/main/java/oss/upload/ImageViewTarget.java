/*
 * Glide target that puts each loaded drawable straight into the ImageView given at construction,
 * ignoring any transition.
 */
package oss.upload;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageViewTarget extends SimpleTarget<Drawable> {

    public final ImageView imageView;

    public ImageViewTarget(ImageView imageView) {
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the image is loaded at its source size
        // rather than the view's size.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        imageView.setImageDrawable(resource);
    }
}
