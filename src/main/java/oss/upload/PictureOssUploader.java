/*
 * A second OSS uploader with its own static stsInfo and ossClient, separate from OssStsUploader's,
 * so a token fetched in one class is not seen by the other. upload and uploadDefault go to
 * uploadToFolder with folder "upic"; uploadFileWithSts puts under a key the caller supplies. Both
 * paths check the cached token, then either put at once or fetch a token through ApiClient and
 * finish in PictureStsUploadCallback or PictureStsPutCallback. Every put reports through
 * ObjectPutCallback, which turns the key into a URL on the token's domain.
 */
package oss.upload;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.peltemex.city.beans.AliYunStsInfoBean;

import app.city.api.ApiClient;
import app.city.api.HttpCallback;
import app.ui.widgets.AppPrefs;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class PictureOssUploader {

    public static final String upicPathFormat = "upic/%s/%s_%s";
    public static final String pathFormat = "%s/%s/%s_%s";
    public static final String emptyPrefix = "";
    public static final String emptyBucket = "";
    /**
     * The nested token callbacks replace this field and ossClient on each successful fetch.
     */
    public static AliYunStsInfoBean stsInfo;
    public static OSSClient ossClient;

    public static AliYunStsInfoBean getStsInfo() {
        return stsInfo;
    }

    public static void uploadFile(Context context, String keyToUse, String moderatedPath, String bucket, OssUploadListener uploadListener) {
        putObject(context, keyToUse, moderatedPath, bucket, uploadListener);
    }

    /**
     * Builds a new key from the file and folder. ObjectPutCallback reads stsInfo for the domain,
     * so stsInfo must already be set when this runs.
     */
    public static void putPicture(Context context, String moderatedPath, String bucket, String rootFolder, OssUploadListener uploadListener) {
        String objectKey = buildObjectKey(context, moderatedPath, rootFolder);

        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, moderatedPath);

        put.setProgressCallback(new PutProgressCallback(uploadListener));

        ObjectPutCallback iCallback = new ObjectPutCallback(uploadListener, objectKey);
        ossClient.asyncPutObject(put, iCallback);
    }

    /**
     * Same as putPicture except that the key is used exactly as given.
     */
    public static void putObject(Context context, String objectKey, String moderatedPath, String bucket, OssUploadListener uploadListener) {
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, moderatedPath);

        put.setProgressCallback(new PutProgressCallback(uploadListener));

        ObjectPutCallback iCallback = new ObjectPutCallback(uploadListener, objectKey);
        ossClient.asyncPutObject(put, iCallback);
    }

    public static AliYunStsInfoBean setStsInfo(AliYunStsInfoBean stsInfo) {
        return PictureOssUploader.stsInfo = stsInfo;
    }

    public static synchronized void uploadFileWithSts(final Context context, final String bucket, final String moderatedPath, final OssUploadListener uploadListener) {

        // An empty path is ignored. With a stale token, PictureStsPutCallback performs the put
        // after the fetch.
        if (TextUtils.isEmpty(moderatedPath)) return;

        if (!isStsValid(stsInfo)) {
            requestStsPut(context, bucket, moderatedPath, uploadListener);

        } else {
            if (null == ossClient) {
                ossClient = createClient(context, stsInfo.getAccessKeyId(), stsInfo.getAccessKeySecret(), stsInfo.getSecurityToken(), stsInfo.getEndpoint());
            }
            putObject(context, bucket, moderatedPath, stsInfo.getBucket(), uploadListener);
        }
    }

    public static OSSClient setOssClient(OSSClient ossClient) {
        return PictureOssUploader.ossClient = ossClient;
    }

    public static void uploadPicture(Context context, String bucket, String moderatedPath, String rootFolder, OssUploadListener uploadListener) {
        putPicture(context, bucket, moderatedPath, rootFolder, uploadListener);
    }

    /**
     * A new client and provider are made on each call. Each token callback calls this so that
     * later puts sign with the fresh credentials.
     */
    public static OSSClient createClient(Context context, String accessKeyId, String accessKeySecret, String securityToken, String endpoint) {
        StsCredentialProvider credentialProvider = new StsCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSLog.enableLog();
        return new OSSClient(context, endpoint, credentialProvider, conf);
    }

    public static void requestStsUpload(final Context context, String moderatedPath, String rootFolder, OssUploadListener uploadListener) {
        ApiClient.fetchStsToken(context, new PictureStsUploadCallback(context, context, moderatedPath, rootFolder, uploadListener));
    }

    public static void requestStsPut(Context context, String bucket, String moderatedPath, OssUploadListener uploadListener) {
        ApiClient.fetchStsToken(context, new PictureStsPutCallback(context, context, bucket, moderatedPath, uploadListener));
    }

    /**
     * The nested synchronized call re-enters the class lock that this method already holds.
     */
    public static synchronized void uploadDefault(final Context context, final String moderatedPath, final OssUploadListener uploadListener) {

        String rootFolder = "upic";
        uploadToFolder(context, moderatedPath, rootFolder, uploadListener);
    }

    public static void upload(Context context, String moderatedPath, OssUploadListener uploadListener) {
        uploadDefault(context, moderatedPath, uploadListener);
    }

    public static synchronized void uploadToFolder(final Context context, final String moderatedPath, final String rootFolder, final OssUploadListener uploadListener) {
        if (TextUtils.isEmpty(moderatedPath)) return;

        // When the token is missing or expired, the upload is handed to PictureStsUploadCallback,
        // which stores the new token before putting.
        if (!isStsValid(stsInfo)) {
            requestStsUpload(context, moderatedPath, rootFolder, uploadListener);
        } else {
            if (null == ossClient) {
                ossClient = createClient(context, stsInfo.getAccessKeyId(), stsInfo.getAccessKeySecret(), stsInfo.getSecurityToken(), stsInfo.getEndpoint());
            }
            PictureOssUploader.putPicture(context, moderatedPath, stsInfo.getBucket(), rootFolder, uploadListener);
        }
    }

    /**
     * Same rule as OssStsUploader.isStsValid: non-null, parseable, and an expiry strictly in the
     * future.
     */
    public static boolean isStsValid(AliYunStsInfoBean bean) {
        if (null == bean)
            return false;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        try {
            Date parse = simpleDateFormat.parse(bean.getExpiration());
            return parse.after(new Date());
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Key is "<rootFolder>/<nextId>/<userId>_<hash>.<ext>", for example
     * "upic/<nextId>/<userId>_<hash>.jpg". nextId is the day's date, so one file keeps its key all day.
     */
    public static final String buildObjectKey(Context context, String moderatedPath, String rootFolder) {
        String nextId = ImageLoader.nextId();

        File uploadTarget = new File(moderatedPath);

        // With no '.' in the path, the whole path becomes the extension, because lastIndexOf
        // returns -1.
        String fileExt = moderatedPath.substring(moderatedPath.lastIndexOf('.') + 1);
        return String.format(pathFormat, rootFolder, nextId, AppPrefs.getUserId(context), FileHashUtils.hash(uploadTarget) + "." + fileExt);
    }

    /**
     * Reports the uploaded object's URL: the STS domain, then the key.
     */
    public static class ObjectPutCallback extends KeyedPutCallback {

        public ObjectPutCallback(OssUploadListener listener, String objectKey) {
            // stsInfo is read here when the callback is built, so the URL uses the domain of the
            // token current at put time; a null stsInfo throws at this point.
            super(listener, stsInfo.getDomain() + "/" + objectKey);
        }
    }

    /**
     * Token callback for uploadToFolder: caches the credentials, rebuilds the client, then uploads
     * under a new key in folder.
     */
    public static class PictureStsUploadCallback extends HttpCallback<AliYunStsInfoBean> {

        public final Context appContext;
        public final String filePath;
        public final String folder;
        public final OssUploadListener listener;

        public PictureStsUploadCallback(Context c, Context appContext, String filePath, String folder, OssUploadListener listener) {
            super(c);
            this.appContext = appContext;
            this.filePath = filePath;
            this.folder = folder;
            this.listener = listener;
        }

        @Override
        public void onSuccess(AliYunStsInfoBean res) {
            // The token must be stored before putPicture runs, because ObjectPutCallback's
            // constructor reads its domain from stsInfo.
            stsInfo = res;
            ossClient = createClient(appContext, res.getAccessKeyId(), res.getAccessKeySecret(), res.getSecurityToken(), res.getEndpoint());
            // The bucket comes from the fresh token, not from the one replaced above.
            putPicture(appContext, filePath, res.getBucket(), folder, listener);
        }

        @Override
        public void onError(Throwable e, String msg) {
            // A failed token fetch reaches the listener as a ClientException holding msg and the
            // cause, with null for the other two arguments.
            listener.onFailure(null, new ClientException(msg, e), null);
        }
    }

    /**
     * Token callback for uploadFileWithSts: caches the credentials, rebuilds the client, then
     * uploads under objectKey.
     */
    public static class PictureStsPutCallback extends HttpCallback<AliYunStsInfoBean> {

        public final Context appContext;
        public final String objectKey;
        public final String filePath;
        public final OssUploadListener listener;

        public PictureStsPutCallback(Context c, Context appContext, String objectKey, String filePath, OssUploadListener listener) {
            super(c);
            this.appContext = appContext;
            this.objectKey = objectKey;
            this.filePath = filePath;
            this.listener = listener;
        }

        @Override
        public void onSuccess(AliYunStsInfoBean res) {
            // As in PictureStsUploadCallback, stsInfo is set before the put so that
            // ObjectPutCallback can read the domain.
            stsInfo = res;
            ossClient = createClient(appContext, res.getAccessKeyId(), res.getAccessKeySecret(), res.getSecurityToken(), res.getEndpoint());
            putObject(appContext, objectKey, filePath, res.getBucket(), listener);
        }

        @Override
        public void onError(Throwable e, String msg) {
            listener.onFailure(null, new ClientException(msg, e), null);
        }
    }
}
