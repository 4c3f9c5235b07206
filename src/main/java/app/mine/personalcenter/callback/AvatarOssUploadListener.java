/*
 * Receives the outcome of an OSS object upload for the user's avatar. The returned URL goes to
 * UserInfoActivity.updateAvatar, and a failure shows an image-upload-failed toast. Progress
 * reports are ignored.
 */
package app.mine.personalcenter.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.peltemex.city.mine.personalcenter.UserInfoActivity;

import oss.upload.OssUploadListener;

public class AvatarOssUploadListener implements OssUploadListener {
    public final UserInfoActivity activity;

    public AvatarOssUploadListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
        // The uploaded file's URL is handed to updateAvatar.
        UserInfoActivity.updateAvatar(activity, url);
    }

    /**
     * Either the client or the service exception may be the cause; neither is inspected, and the
     * same toast covers both.
     */
    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        activity.showToast("图片上传失败");
    }

    /**
     * Left empty, so nothing is shown while the upload runs.
     */
    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }
}
