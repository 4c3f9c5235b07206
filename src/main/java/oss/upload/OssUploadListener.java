package oss.upload;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Result of one upload. onSuccess and onFailure arrive on the main thread; url is where the
 * uploader says the object now is (PictureOssUploader: its URL, OssStsUploader: its key).
 * onProgress arrives on the upload thread.
 */
public interface OssUploadListener {

    void onSuccess(PutObjectRequest request, PutObjectResult result, String url);

    void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);

    void onProgress(PutObjectRequest request, long currentSize, long totalSize);
}
