/*
 * Completes a delete that OssStsUploader.deletePicture deferred for lack of a valid token. It
 * stores the fetched token and a client built from it in OssStsUploader's static fields, then
 * deletes the default-folder key built from filePath.
 */
package oss.upload;

import android.content.Context;
import android.util.Log;

import com.peltemex.city.beans.AliYunStsInfoBean;

import app.city.api.HttpCallback;

public class StsDeleteCallback extends HttpCallback<AliYunStsInfoBean> {

    public final Context appContext;
    public final String filePath;

    public StsDeleteCallback(Context c, Context appContext, String filePath) {
        super(c);
        this.appContext = appContext;
        this.filePath = filePath;
    }

    @Override
    public void onSuccess(AliYunStsInfoBean res) {
        OssStsUploader.stsInfo = res;
        // Credentials are read back from OssStsUploader.stsInfo, so the assignment above must come
        // first.
        OssStsUploader.ossClient = OssStsUploader.createClient(appContext, OssStsUploader.stsInfo.getAccessKeyId(), OssStsUploader.stsInfo.getAccessKeySecret(), OssStsUploader.stsInfo.getSecurityToken(), OssStsUploader.stsInfo.getEndpoint());

        // buildObjectKey with defaultFolder produces the same layout that deletePicture gets from
        // buildDefaultKey.
        OssStsUploader.deleteObject(OssStsUploader.buildObjectKey(appContext, filePath, OssStsUploader.defaultFolder), OssStsUploader.stsInfo.getBucket());
    }

    @Override
    public void onError(Throwable e, String msg) {
        // A failed fetch is only logged; the delete is dropped and nothing reports it.
        Log.d("mamz", "onError: e:" + e + " msg:" + msg);
    }
}
