/*
 * Handles the server reply to a face-photo upload. On success it shows a toast and closes the
 * camera screen; on error it logs and re-enables the upload button.
 */
package app.mine.ui;

import android.content.Context;
import android.util.Log;

import com.peltemex.city.mine.CameraActivity2;

import app.city.api.HttpCallback;

public class FaceUploadCallback extends HttpCallback<Object> {
    private final CameraActivity2 activity;

    public FaceUploadCallback(CameraActivity2 activity, Context context) {
        super(context);
        this.activity = activity;
    }
    @Override
    public void onSuccess(Object message) {
        activity.showToast("人脸图片上传成功");
        activity.finish();
        Log.e("applog", "onSuccess:");
    }

    @Override
    public void onError(Throwable e, String msg) {
        Log.e("applog", "onError: e:"+e+" msg:"+msg);
        // The failure toast appears only when a throwable is given. An error that carries only a
        // message is logged without any toast.
        if(e!=null){
            activity.showToast("人脸图片上传失败");
        }
        // The same photo can be sent again.
        activity.uploadView.setEnabled(true);
    }
}
