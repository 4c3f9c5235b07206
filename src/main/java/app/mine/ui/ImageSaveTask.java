/*
 * An Observable source that writes the given bitmap to a file and emits the resulting path once.
 */
package app.mine.ui;

import android.graphics.Bitmap;

import com.peltemex.city.mine.ImageCutActivity;

import oss.upload.ImageLoader;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ImageSaveTask implements ObservableOnSubscribe<String> {
    private final ImageCutActivity activity;
    private final Bitmap bitmap;

    public ImageSaveTask(ImageCutActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }


    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        String file = ImageLoader.saveBitmap(activity, bitmap, true);
        // The bitmap is recycled right after saving, so it must not be drawn or reused afterwards.
        bitmap.recycle();
        // Only onNext is emitted, never onComplete. An exception thrown while saving reaches the
        // observer's onError instead.
        emitter.onNext(file);
    }
}
