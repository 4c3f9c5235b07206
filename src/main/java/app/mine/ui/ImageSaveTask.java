package app.mine.ui;

import android.graphics.Bitmap;

import com.peltemex.city.mine.ImageCutActivity;

import oss.upload.ImageLoader;

import e.a.E;
import e.a.F;

public class ImageSaveTask implements F<String> {
    private final ImageCutActivity activity;
    private final Bitmap bitmap;

    public ImageSaveTask(ImageCutActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }


    @Override
    public void a(E<String> emitter) {
        String file = ImageLoader.saveBitmap(activity, bitmap, true);
        // Recycled only after saving, since a recycled bitmap cannot be written; it must not be
        // used after this.
        bitmap.recycle();
        emitter.onNext(file);
    }
}
