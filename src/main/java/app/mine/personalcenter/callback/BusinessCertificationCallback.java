/*
 * Handles the response to a business certification submission for BusinessCertificationActivity.
 * On success it shows a pending-review toast and closes the screen; on error it logs the details
 * and, in most cases, shows a failure toast.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.util.Log;

import com.peltemex.city.mine.personalcenter.BusinessCertificationActivity;

import app.city.api.HttpCallback;

public class BusinessCertificationCallback extends HttpCallback<Object> {
    public final BusinessCertificationActivity activity;

    /**
     * 构造回调监听器
     *
     * @param activity 宿主 Activity
     */
    public BusinessCertificationCallback(BusinessCertificationActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        Log.e("mamz", "onSuccess:");
        activity.showToast("上传成功,请等待审核!");
        activity.finish();
    }

    @Override
    public void onError(Throwable e, String msg) {
        Log.e("mamz", "onError: e:" + e + " msg:" + msg);
        // An error with a null Throwable is only logged. The toast needs a non-null e, and msg is
        // never shown to the user.
        if (e != null) {
            activity.showToast("上传失败");
        }
    }
}
