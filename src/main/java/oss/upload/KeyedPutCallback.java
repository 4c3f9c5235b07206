/*
 * The OSS SDK reports an upload's completion on its own thread. This callback reposts the result
 * to the main thread so the listener can touch views, and success carries the key supplied at
 * construction.
 */
package oss.upload;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Passes the end of an upload to the listener on the main thread, with the key it was given.
 */
public class KeyedPutCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    public final OssUploadListener listener;
    public final String key;
    /**
     * The handler is bound to the main looper, so it posts correctly whichever thread the SDK
     * calls back on.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public KeyedPutCallback(OssUploadListener listener, String key) {
        this.listener = listener;
        this.key = key;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // The key goes into the listener's url argument.
        handler.post(() -> listener.onSuccess(request, result, key));
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // A failure does not carry the key, so a listener that handles several uploads must tell
        // them apart by the request.
        handler.post(() -> listener.onFailure(request, clientException, serviceException));
    }
}
