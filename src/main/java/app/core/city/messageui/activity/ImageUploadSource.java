/*
 * Wraps the upload of one image message as an RxJava source. On subscribe it compresses the local
 * picture into the app's cache folder and uploads the compressed copy through PictureOssUploader.
 * The OSS listener then finishes the stream. On success it writes the URL into the message, emits
 * the message once and completes; on failure it sets the message's status to FAILED and signals an
 * IOException.
 */
package app.core.city.messageui.activity;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.peltemex.city.messageui.activity.ChatActivity;

import app.core.city.messageui.model.ChatMessage;
import app.core.city.messageui.model.ImageMessage;
import app.core.city.messageui.model.SendStatus;
import app.helper.image.ImageCompressor;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import oss.upload.OssUploadListener;
import oss.upload.PictureOssUploader;

import java.io.IOException;

/**
 * Uploads an image message's picture, scaled down to at most 1280 x 1280, and emits the message
 * with its URL set; a failed upload marks it failed and ends in an error.
 */
public class ImageUploadSource implements ObservableOnSubscribe<ChatMessage> {
    public final ChatActivity activity;
    public final ChatMessage message;

    public ImageUploadSource(ChatActivity activity, ChatMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void subscribe(ObservableEmitter<ChatMessage> emitter) {
        // The cast assumes the message carries ImageMessage content. Anything else throws inside
        // subscribe, and RxJava delivers that as onError.
        ImageMessage image = (ImageMessage) message.getContent();
        // Compression runs synchronously on the subscribing thread. The path returned is the
        // compressed copy, and that copy is what gets uploaded, not the original picture.
        String path = ImageCompressor.compress(image.getLocalPath(), activity.getCacheDir(), 1280, 1280);
        PictureOssUploader.uploadDefault(activity.getApplicationContext(), path, new OssUploadListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                // The same uploaded URL serves as both the full and the thumbnail address; no
                // separate thumbnail is uploaded.
                image.setRemoteUrl(url);
                image.setThumbUrl(url);
                // Exactly one message is emitted per subscription, followed by completion.
                emitter.onNext(message);
                emitter.onComplete();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                message.setStatus(SendStatus.FAILED);
                // The OSS client and service exceptions are not passed on; downstream sees only a
                // generic IOException.
                emitter.onError(new IOException("upload failed"));
            }

            // Progress is ignored, so there is no percentage to show while the upload runs.
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
    }
}
