/*
 * Receives the outcome of OSS uploads for the report screen. Each success appends the returned URL
 * to the activity's picture adapter, each failure shows a toast, and progress reports are ignored.
 */
package com.app.main.message.activity;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.peltemex.city.messageui.activity.AccusationActivity;

import oss.upload.OssUploadListener;

/**
 * An uploaded picture joins the report's pictures by its URL.
 */
public class ImageUploadCallback implements OssUploadListener {
    public final AccusationActivity activity;

    public ImageUploadCallback(AccusationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
        // Each success appends one entry, so the pictures appear in the order the uploads report
        // success.
        activity.mTitleImageAdapter.addData(url);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // No entry is added for a failed upload, and neither exception is shown to the user.
        activity.showToast("图片上传失败");
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
    }
}
