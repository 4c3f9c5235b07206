/*
 * Shows the outcome of a photo upload request on PhotoActivity as a toast. Only on success does it
 * reload the photo list through loadPhotos(true), so the upload appears.
 */
package app.mine.personalcenter.callback;

import android.content.Context;

import app.city.api.HttpCallback;

import com.peltemex.city.mine.personalcenter.PhotoActivity;

public class PhotoUploadCallback extends HttpCallback<Object> {
    public final PhotoActivity activity;

    /**
     * 构造回调监听器
     *
     * @param activity 宿主 Activity
     */
    public PhotoUploadCallback(PhotoActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        activity.showToast("上传成功");
        activity.loadPhotos(true);
    }

    @Override
    public void onError(Throwable e, String msg) {
        activity.showToast("上传失败");
    }
}
