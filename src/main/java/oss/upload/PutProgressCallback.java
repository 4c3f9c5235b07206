/*
 * Forwards OSS put progress to an optional listener and logs every update. PictureOssUploader and
 * OssStsUploader.putObjectWithKey attach it to their put requests.
 */
package oss.upload;

import android.util.Log;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public class PutProgressCallback implements OSSProgressCallback<PutObjectRequest> {

    public final OssUploadListener listener;

    public PutProgressCallback(OssUploadListener listener){
        this.listener = listener;
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // With a null listener, progress is still logged.
        if (listener != null) {
            listener.onProgress(request, currentSize, totalSize);
        }
        // For example, 512 of 2048 bytes logs "currentSize: 512 totalSize: 2048".
        Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
    }
}
