/*
 * Consumes an image-upload stream. The subscription is registered with the activity, the emitted
 * message is passed to ChatActivity to be sent, and an error redraws the list and shows a toast.
 */
package app.core.city.messageui.activity;

import com.peltemex.city.messageui.activity.ChatActivity;

import app.core.city.messageui.model.ChatMessage;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An uploaded image message is sent; a failed one shows failed.
 */
public class ImageUploadObserver implements Observer<ChatMessage> {
    public final ChatActivity activity;

    public ImageUploadObserver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Handing the Disposable to the activity lets the activity cancel this upload along with
        // its other subscriptions.
        activity.addDisposable(d);
    }

    @Override
    public void onNext(ChatMessage message) {
        ChatActivity.sendMessageToServer(activity, message);
    }

    @Override
    public void onError(Throwable e) {
        // ImageUploadSource has already set the message's status to FAILED before signalling the
        // error; the full redraw lets the row show that status.
        ChatActivity.getAdapter(activity).notifyDataSetChanged();
        activity.showToast("图片上传失败");
    }

    @Override
    public void onComplete() {
    }
}
