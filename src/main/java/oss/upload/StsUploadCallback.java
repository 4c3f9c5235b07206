/*
 * Token callback for OssStsUploader.uploadToFolder, reached via requestStsPut. It replaces the
 * cached token and client, then calls putObject with the saved filePath and folder in the same
 * argument positions that uploadToFolder uses.
 */
package oss.upload;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.peltemex.city.beans.AliYunStsInfoBean;

import app.city.api.HttpCallback;

public class StsUploadCallback extends HttpCallback<AliYunStsInfoBean> {

    public final String filePath;
    public final String folder;
    public final OssUploadListener listener;
    public final Context appContext;

    public StsUploadCallback(Context c, Context appContext, String filePath, String folder, OssUploadListener listener) {
        super(c);
        this.appContext = appContext;
        this.filePath = filePath;
        this.folder = folder;
        this.listener = listener;
    }

    @Override
    public void onSuccess(AliYunStsInfoBean res) {
        OssStsUploader.stsInfo = res;
        // Each successful fetch builds a new client, so later puts sign with these credentials
        // rather than with the replaced ones.
        OssStsUploader.ossClient = OssStsUploader.createClient(appContext, OssStsUploader.stsInfo.getAccessKeyId(), OssStsUploader.stsInfo.getAccessKeySecret(), OssStsUploader.stsInfo.getSecurityToken(), OssStsUploader.stsInfo.getEndpoint());
        // The bucket comes from the newly stored token.
        OssStsUploader.putObject(appContext, filePath, folder, OssStsUploader.stsInfo.getBucket(), listener);
    }

    @Override
    public void onError(Throwable e, String msg) {
        // Logged, and the listener gets the failure callback.
        Log.d("mamz", "onError: e:" + e + " msg:" + msg);
        listener.onFailure(null, new ClientException(msg, e), null);
    }
}
