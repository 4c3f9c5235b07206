/*
 * Receives the saved image path from the save task and hands it back to whoever started the crop
 * screen, as an OK result, then closes the screen. On error it only shows a toast and leaves the
 * screen open.
 */
package app.mine.ui;

import android.app.Activity;
import android.content.Intent;

import com.peltemex.city.mine.ImageCutActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ImageSaveObserver implements Observer<String> {
    private final ImageCutActivity activity;

    public ImageSaveObserver(ImageCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String value) {
        // The path is stored under the activity's result key, so the receiver must read it with
        // that same key.
        Intent intent = new Intent();
        intent.putExtra(ImageCutActivity.RESULT_KEY_IMAGE_PATH, value);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        activity.showToast("图片保存失败");
    }

    @Override
    public void onComplete() {

    }
}
