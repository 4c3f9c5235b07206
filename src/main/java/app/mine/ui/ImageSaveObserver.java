package app.mine.ui;

import android.app.Activity;
import android.content.Intent;

import com.peltemex.city.mine.ImageCutActivity;

import e.a.J;
import e.a.c.c_2;

public class ImageSaveObserver implements J<String> {
    private final ImageCutActivity activity;

    public ImageSaveObserver(ImageCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(c_2 d) {

    }

    @Override
    public void onNext(String value) {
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
