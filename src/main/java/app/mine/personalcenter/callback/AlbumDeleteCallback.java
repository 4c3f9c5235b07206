/*
 * Reports the result of an album delete request back to its PhotoActivity with a toast, and closes
 * that screen only when the request succeeds.
 */
package app.mine.personalcenter.callback;

import android.content.Context;

import app.city.api.HttpCallback;

import com.peltemex.city.mine.personalcenter.PhotoActivity;

public class AlbumDeleteCallback extends HttpCallback<Object> {
    public final PhotoActivity activity;

    /**
     * 构造回调监听器
     *
     * @param activity 宿主 Activity
     */
    public AlbumDeleteCallback(PhotoActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        activity.showToast("相册删除成功");
        // Finishing happens only on this path, so after an error the user stays on the album
        // screen and can try again.
        activity.finish();
    }

    @Override
    public void onError(Throwable e, String msg) {
        activity.showToast("相册删除失败");
    }
}
