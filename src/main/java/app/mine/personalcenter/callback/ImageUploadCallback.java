package app.mine.personalcenter.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.peltemex.city.mine.personalcenter.PersonalCenterCityActivity;

import oss.upload.OssUploadListener;

/**
 * Handles the profile image upload. On success it passes the local file path on for the profile
 * request.
 */
public class ImageUploadCallback implements OssUploadListener {

   public final PersonalCenterCityActivity activity;

   public ImageUploadCallback(PersonalCenterCityActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(PutObjectRequest request, PutObjectResult result, String filePath) {
      // The path forwarded here is the local file's path, not anything read from the upload
      // result.
      PersonalCenterCityActivity.requestInfo(activity, filePath);
   }

   @Override
   public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
      activity.showToast("图片上传失败");
   }

   @Override
   public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

   }
}
