/*
 * Wraps one picture copy as an RxJava source. Subscribing copies source to target with
 * FileUtils.copyFile, then either emits target and completes, or signals an IOException when the
 * copy returns false.
 */
package app.core.city.messageui.activity;

import com.peltemex.city.messageui.activity.ChatActivity;

import app.common.files.FileUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.IOException;

/**
 * Copies the viewer's file of a picture into the image folder.
 */
public class SaveImageSource implements ObservableOnSubscribe<File> {
    public final ChatActivity activity;
    public final File source;
    public final File target;

    public SaveImageSource(ChatActivity activity, File source, File target) {
        this.activity = activity;
        this.source = source;
        this.target = target;
    }

    @Override
    public void subscribe(ObservableEmitter<File> emitter) {
        // The copy runs synchronously on whichever thread subscribes.
        if (FileUtils.copyFile(source, target)) {
            emitter.onNext(target);
            emitter.onComplete();
        } else {
            // copyFile reports failure only as false, so the underlying cause is not available
            // here.
            emitter.onError(new IOException("copy failed"));
        }
    }
}
