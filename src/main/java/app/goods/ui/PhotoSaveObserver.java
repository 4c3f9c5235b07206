/*
 * Observes the Boolean outcome of saving an image to imageFile. True sends a media scan broadcast
 * for the file and shows a success toast; false shows a failure toast. onError only logs, with no
 * toast. The subscription's Disposable is handed to the activity.
 */
package app.goods.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.peltemex.city.mine.goods.PreGoodsActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class PhotoSaveObserver implements Observer<Boolean> {
    public final PreGoodsActivity activity;
    public final File imageFile;

    public PhotoSaveObserver(PreGoodsActivity activity, File imageFile) {
        this.activity = activity;
        this.imageFile = imageFile;
    }

    @Override
    public void onNext(Boolean aBoolean) {
        if (!aBoolean) {
            activity.showToast("图片保存失败");
            return;
        }
        // MEDIA_SCANNER_SCAN_FILE with the file's Uri asks the media scanner to index the saved
        // file.
        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                Uri.fromFile(imageFile)));
        activity.showToast("保存成功");
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Log.e("hugo", "compressPhoto---onError:" + e.toString());
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.addDisposable(d);
    }
}
