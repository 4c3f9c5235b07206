/*
 * Passes OSS put progress to an optional listener and logs every update; it is the progress
 * callback OssStsUploader.putObject attaches.
 */
package oss.upload;

import android.util.Log;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public class UploadProgressCallback implements OSSProgressCallback<PutObjectRequest> {

    public final OssUploadListener listener;

    public UploadProgressCallback(OssUploadListener listener){
        this.listener = listener;
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // A null listener is skipped, and the update is still logged.
        if (listener != null) {
            listener.onProgress(request, currentSize, totalSize);
        }
        Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
    }
}
