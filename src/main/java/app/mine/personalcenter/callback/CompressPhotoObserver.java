/*
 * Observes the photo compression stream and passes each emitted string to
 * UserInfoActivity.uploadAvatar. The subscription's Disposable is handed to the activity so it can
 * be disposed there. Errors are only printed and logged.
 */
package app.mine.personalcenter.callback;

import android.util.Log;

import com.peltemex.city.mine.personalcenter.UserInfoActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CompressPhotoObserver implements Observer<String> {
    public final UserInfoActivity activity;

    public CompressPhotoObserver(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(String value) {
        UserInfoActivity.uploadAvatar(activity, value);
    }

    @Override
    public void onError(Throwable e) {
        // No message reaches the user here; after onError no further onNext arrives, so no upload
        // starts.
        e.printStackTrace();
        Log.e("mamz", "compressPhoto---onError:" + e.toString());
    }

    @Override
    public void onSubscribe(Disposable d) {
        // RxJava calls onSubscribe before any onNext, so the activity holds the Disposable from
        // the start of the stream.
        activity.addDisposable(d);
    }

    @Override
    public void onComplete() {

    }
}
