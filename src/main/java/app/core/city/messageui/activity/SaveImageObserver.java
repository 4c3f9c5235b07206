/*
 * Reports a picture save as a toast: the target path on success, or a fixed failure text on error.
 * Its subscription is registered with the activity so the activity can dispose it.
 */
package app.core.city.messageui.activity;

import com.peltemex.city.messageui.activity.ChatActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * Tells where the saved picture is, or that saving failed.
 */
public class SaveImageObserver implements Observer<File> {
    public final ChatActivity activity;
    public final File target;

    public SaveImageObserver(ChatActivity activity, File target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.addDisposable(d);
    }

    @Override
    public void onNext(File file) {
        // Shows the stored target path rather than the emitted file. SaveImageSource emits that
        // same target, so the two match.
        activity.showToast("图片已保存到" + target.getPath());
    }

    @Override
    public void onError(Throwable e) {
        activity.showToast("图片保存失败");
    }

    @Override
    public void onComplete() {
    }
}
