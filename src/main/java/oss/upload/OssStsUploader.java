/*
 * Uploads and deletes files in Alibaba Cloud OSS using short-lived STS credentials kept in the
 * static stsInfo and ossClient fields. The entry points uploadToBucket, uploadDefault,
 * uploadToFolder and deletePicture first check the cached token with isStsValid. With a valid
 * token they create ossClient if it is missing and act at once. Otherwise they fetch a token
 * through ApiClient and leave the pending work to StsPutObjectCallback, StsUploadCallback or
 * StsDeleteCallback, which store the token, build a new client and finish the same put or delete.
 * Object keys combine a folder, ImageLoader.nextId(), the user id and a hash of the file.
 */
package oss.upload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.peltemex.city.beans.AliYunStsInfoBean;

import app.city.api.ApiClient;
import app.ui.widgets.AppPrefs;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class OssStsUploader {

    public static final String defaultFolder = "upic";

    /**
     * Last STS token fetched; the Sts* callbacks overwrite it on every successful fetch.
     */
    public static AliYunStsInfoBean stsInfo;
    /**
     * Client signed with stsInfo's credentials; putObject, putObjectWithKey and deleteObject use
     * it as is, so an entry point or callback must have set it first.
     */
    public static OSSClient ossClient;

    public static final String upicKeyFormat = "upic/%s/%s_%s";
    public static final String keyFormat = "%s/%s/%s_%s";
    public static final String emptyFolder = "";
    public static final String emptyKey = "";

    public static AliYunStsInfoBean getStsInfo() {
        return stsInfo;
    }

    public static AliYunStsInfoBean setStsInfo(AliYunStsInfoBean stsInfo) {
        return OssStsUploader.stsInfo = stsInfo;
    }

    public static OSSClient setOssClient(OSSClient ossClient) {
        return OssStsUploader.ossClient = ossClient;
    }

    /**
     * The key is built from sourcePath, but the uploaded bytes come from filePath. The stored
     * object is therefore named after the source file's hash and extension. The completion
     * callback receives the bare key.
     */
    public static void putObjectWithKey(Context context, String filePath, String bucket, String folder, OssUploadListener listener, String sourcePath) {
        String objectKey = buildObjectKey(context, sourcePath, folder);

        PutObjectRequest putRequest = new PutObjectRequest(bucket, objectKey, filePath);

        putRequest.setProgressCallback(new PutProgressCallback(listener));

        KeyedPutCallback callback = new KeyedPutCallback(listener, objectKey);
        ossClient.asyncPutObject(putRequest, callback);
    }

    /**
     * Same layout as buildObjectKey but always under defaultFolder.
     */
    public static String buildDefaultKey(Context context, String filePath) {
        String nextId = ImageLoader.nextId();

        File uploadTarget = new File(filePath);

        // Same extension rule as buildObjectKey: everything after the last '.'.
        String fileExt = filePath.substring(filePath.lastIndexOf('.') + 1);
        return String.format(keyFormat, defaultFolder, nextId, AppPrefs.getUserId(context), FileHashUtils.hash(uploadTarget) + "." + fileExt);
    }

    /**
     * The caller supplies the key unchanged. Progress is reported through UploadProgressCallback
     * rather than PutProgressCallback.
     */
    public static void putObject(Context context, String objectKey, String filePath, String bucket, OssUploadListener listener) {
        PutObjectRequest putRequest = new PutObjectRequest(bucket, objectKey, filePath);

        putRequest.setProgressCallback(new UploadProgressCallback(listener));

        KeyedPutCallback callback = new KeyedPutCallback(listener, objectKey);
        ossClient.asyncPutObject(putRequest, callback);
    }

    /**
     * Each call builds a fresh credential provider and client, which is how the token callbacks
     * swap in new credentials. OSSLog.enableLog turns on SDK logging for the whole process.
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

    public static void uploadObjectWithKey(Context context, String filePath, String bucket, String folder, OssUploadListener listener, String sourcePath) {
        putObjectWithKey(context, filePath, bucket, folder, listener, sourcePath);
    }

    public static void uploadObject(Context context, String objectKey, String filePath, String bucket, OssUploadListener listener) {
        putObject(context, objectKey, filePath, bucket, listener);
    }

    public static void requestStsUpload(final Context context, String moderatedPath, String rootFolder, OssUploadListener uploadListener, String sourcePath) {
        // The same context serves both as HttpCallback's context and as the one later used to
        // build keys and the client.
        ApiClient.fetchStsToken(context, new StsPutObjectCallback(context, context, moderatedPath, rootFolder, uploadListener, sourcePath));
    }

    public static void requestStsForKey(Context context, String filePath) {
        // The delete runs only after the token fetch succeeds, inside StsDeleteCallback.
        ApiClient.fetchStsToken(context, new StsDeleteCallback(context, context, filePath));
    }

    public static void requestStsPut(Context context, String moderatedPath, String rootFolder, OssUploadListener uploadListener) {
        ApiClient.fetchStsToken(context, new StsUploadCallback(context, context, moderatedPath, rootFolder, uploadListener));
    }

    /**
     * Returns true only when the bean is non-null and its expiration, parsed as a UTC timestamp
     * ending in 'Z', lies strictly after now. An expiration that cannot be parsed counts as
     * expired, so callers fetch a new token.
     */
    public static boolean isStsValid(AliYunStsInfoBean bean) {
        if (null == bean)
            return false;

        // A new formatter is made on each call because SimpleDateFormat instances are not
        // thread-safe.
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
     * Returns silently when rootFolder is empty. The class lock serializes the token check and the
     * lazy client creation across the synchronized entry points. With a stale token,
     * StsUploadCallback later makes the same putObject call.
     */
    public static synchronized void uploadToFolder(final Context context, final String moderatedPath, final String rootFolder, final OssUploadListener uploadListener) {
        if (TextUtils.isEmpty(rootFolder)) return;

        if (!isStsValid(stsInfo)) {
            requestStsPut(context, moderatedPath, rootFolder, uploadListener);
        } else {
            if (null == ossClient) {
                ossClient = createClient(context, stsInfo.getAccessKeyId(), stsInfo.getAccessKeySecret(), stsInfo.getSecurityToken(), stsInfo.getEndpoint());
            }
            putObject(context, moderatedPath, rootFolder, stsInfo.getBucket(), uploadListener);
        }
    }

    /**
     * Runs a blocking delete on the calling thread. Any exception is printed and swallowed, so the
     * caller gets no failure signal.
     */
    public static void deleteObject(String objectKey, String bucket) {
        try {
            Log.d("删除图片", objectKey);
            // 创建删除请求，此处需要传入bucket的名字对象名字
            DeleteObjectRequest delete = new DeleteObjectRequest(bucket, objectKey);
            ossClient.deleteObject(delete);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty path is ignored. With a stale token the delete runs later in StsDeleteCallback.
     */
    public static void deletePicture(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) return;

        if (!isStsValid(stsInfo)) {
            requestStsForKey(context, filePath);
        } else {
            if (null == ossClient) {
                ossClient = createClient(context, stsInfo.getAccessKeyId(), stsInfo.getAccessKeySecret(), stsInfo.getSecurityToken(), stsInfo.getEndpoint());
            }
            // The key is recomputed from the file now. It matches the uploaded object only if
            // nextId, the user id and the file hash give the same parts they gave at upload time.
            deleteObject(buildDefaultKey(context, filePath), stsInfo.getBucket());
        }
    }

    public static synchronized void uploadToBucket(final Context context, final String moderatedPath, final String rootFolder, final OssUploadListener uploadListener, final String sourcePath) {
        // An empty path is ignored. With a stale token, StsPutObjectCallback repeats this put with
        // the same arguments after the fetch.
        if (TextUtils.isEmpty(moderatedPath)) return;

        if (!isStsValid(stsInfo)) {
            requestStsUpload(context, moderatedPath, rootFolder, uploadListener, sourcePath);
        } else {
            if (null == ossClient) {
                ossClient = createClient(context, stsInfo.getAccessKeyId(), stsInfo.getAccessKeySecret(), stsInfo.getSecurityToken(), stsInfo.getEndpoint());
            }
            putObjectWithKey(context, moderatedPath, stsInfo.getBucket(), rootFolder, uploadListener, sourcePath);
        }
    }

    public static synchronized void uploadDefault(final Context context, final String moderatedPath, final OssUploadListener uploadListener, String sourcePath) {
        String rootFolder = defaultFolder;
        // Both methods are synchronized on the same class lock; the nested call is allowed because
        // Java monitors are reentrant.
        uploadToBucket(context, moderatedPath, rootFolder, uploadListener, sourcePath);
    }

    /**
     * The key is keyFormat filled with rootFolder, nextId, the user id and hash plus extension.
     * For example, rootFolder "upic" and path "/sdcard/a.jpg" give
     * "upic/<nextId>/<userId>_<hash>.jpg".
     */
    public static String buildObjectKey(Context context, String moderatedPath, String rootFolder) {
        String nextId = ImageLoader.nextId();

        File uploadTarget = new File(moderatedPath);

        // If the path has no '.', lastIndexOf returns -1 and substring(0) keeps the whole path, so
        // "/tmp/photo" becomes its own "extension".
        String fileExt = moderatedPath.substring(moderatedPath.lastIndexOf('.') + 1);
        return String.format(keyFormat, rootFolder, nextId, AppPrefs.getUserId(context), FileHashUtils.hash(uploadTarget) + "." + fileExt);
    }
}
