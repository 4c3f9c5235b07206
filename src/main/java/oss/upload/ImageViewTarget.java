package oss.upload;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import a.b.H;
import a.b.I;
import d.g.a.i.a.p;
import d.g.a.i.b.f_2;

/**
 * Loaded drawables go straight into imageView.
 */
public class ImageViewTarget extends p<Drawable> {

    public final ImageView imageView;

    public ImageViewTarget(ImageView imageView) {
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.imageView = imageView;
    }

    /**
     * The transition argument is ignored; the drawable is set immediately.
     */
    @Override
    public void a(@H Drawable resource, @I f_2<? super Drawable> transition) {
        imageView.setImageDrawable(resource);
    }
}
