/*
 * Token callback for OssStsUploader.uploadToBucket, reached via requestStsUpload. It caches the
 * token and a client built from it in OssStsUploader's static fields, then runs putObjectWithKey
 * with the saved arguments.
 */
package oss.upload;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.peltemex.city.beans.AliYunStsInfoBean;

import app.city.api.HttpCallback;

public class StsPutObjectCallback extends HttpCallback<AliYunStsInfoBean> {

    public final String filePath;
    public final String folder;
    public final OssUploadListener listener;
    public final Context appContext;
    /**
     * Used only to build the object key; the bytes are read from filePath.
     */
    public final String sourcePath;

    public StsPutObjectCallback(Context c, Context appContext, String filePath, String folder, OssUploadListener listener, String sourcePath) {
        super(c);
        this.appContext = appContext;
        this.filePath = filePath;
        this.folder = folder;
        this.listener = listener;
        this.sourcePath = sourcePath;
    }

    @Override
    public void onSuccess(AliYunStsInfoBean res) {
        // Stored first, because the next lines read the credentials and bucket back from this
        // field.
        OssStsUploader.stsInfo = res;

        OssStsUploader.ossClient = OssStsUploader.createClient(appContext, OssStsUploader.stsInfo.getAccessKeyId(), OssStsUploader.stsInfo.getAccessKeySecret(), OssStsUploader.stsInfo.getSecurityToken(), OssStsUploader.stsInfo.getEndpoint());
        // The upload runs asynchronously. Success and failure reach the listener through the put's
        // own callback, not through this HttpCallback.
        OssStsUploader.putObjectWithKey(appContext, filePath, OssStsUploader.stsInfo.getBucket(), folder, listener, sourcePath);
    }

    @Override
    public void onError(Throwable e, String msg) {
        // The error is logged and the listener told, so the caller can stop waiting.
        Log.d("mamz", "onError: e:" + e + " msg:" + msg);
        listener.onFailure(null, new ClientException(msg, e), null);
    }
}
