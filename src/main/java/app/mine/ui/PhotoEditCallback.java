/*
 * Handles the server reply to an album edit request made from the camera screen. It shows a
 * success or failure toast and does not close the screen.
 */
package app.mine.ui;

import android.content.Context;
import android.util.Log;

import com.peltemex.city.mine.CameraActivity2;

import app.city.api.HttpCallback;

public class PhotoEditCallback extends HttpCallback<Object> {
    private final CameraActivity2 activity;

    public PhotoEditCallback(CameraActivity2 activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object message) {
        activity.showToast("相册编辑成功");
    }

    @Override
    public void onError(Throwable e, String msg) {
        Log.e("applog", "onError: e:" + e + " msg:" + msg);
        // As with face upload, a toast appears only when a throwable is present; errors that carry
        // only a message are just logged.
        if (e != null) {
            activity.showToast("相册编辑失败");
        }
    }
}
