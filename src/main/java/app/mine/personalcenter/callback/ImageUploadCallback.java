/*
 * Upload listener that links an object-storage upload to the personal-center cover flow. It calls
 * the activity's static saveCover with the returned URL.
 */
package app.mine.personalcenter.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.peltemex.city.mine.personalcenter.PersonalCenterCityActivity;

import oss.upload.OssUploadListener;

/**
 * Handles the cover image upload. On success it passes the uploaded picture's URL on to be saved
 * as the cover.
 */
public class ImageUploadCallback implements OssUploadListener {

   public final PersonalCenterCityActivity activity;

   public ImageUploadCallback(PersonalCenterCityActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
      // saveCover is static and takes the activity explicitly, together with the uploaded object's
      // URL.
      PersonalCenterCityActivity.saveCover(activity, url);
   }

   @Override
   public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
      // Neither exception argument is inspected; the user only sees the upload-failed toast.
      activity.showToast("图片上传失败");
   }

   /**
    * Left empty, so no upload progress is shown.
    */
   @Override
   public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

   }
}
