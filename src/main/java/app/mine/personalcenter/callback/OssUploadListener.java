/*
 * Links an OSS image upload to BusinessCertificationActivity. On success, the returned URL is
 * passed to the activity's submitImage. A client-side or service-side failure only shows a toast.
 * Progress reports are ignored.
 */
package app.mine.personalcenter.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.peltemex.city.mine.personalcenter.BusinessCertificationActivity;

/**
 * The upload library's interface has the same simple name as this class, so it is written with its
 * full package name.
 */
public class OssUploadListener implements oss.upload.OssUploadListener {
    public final BusinessCertificationActivity activity;

    /**
     * 构造回调监听器
     *
     * @param activity 宿主 Activity
     */
    public OssUploadListener(BusinessCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result, String uploadUrl) {
        BusinessCertificationActivity.submitImage(activity, uploadUrl);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        activity.showToast("图片上传失败");
    }

    // 上传进度回调：无需处理
    @Override
    public void onProgress(PutObjectRequest request, long totalByteSent, long totalBytesExpectedToSend) {
    }
}
