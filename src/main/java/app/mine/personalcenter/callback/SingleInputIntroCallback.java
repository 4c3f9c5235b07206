/*
 * Handles the reply to one save from SingleInputActivity. Success calls bindInputWatcher on the
 * activity, and an error shows the returned message when there is one.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.util.Log;

import com.peltemex.city.mine.personalcenter.SingleInputActivity;

import app.city.api.HttpCallback;

public class SingleInputIntroCallback extends HttpCallback<Object> {
    public final SingleInputActivity activity;

    /**
     * 构造回调监听器
     *
     * @param activity 宿主 Activity
     */
    public SingleInputIntroCallback(SingleInputActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        Log.e("mamz", "onSuccess:");
        SingleInputActivity.bindInputWatcher(activity);
    }

    @Override
    public void onError(Throwable e, String msg) {
        Log.e("mamz", "onError: e:" + e + " msg:" + msg);
        // Without a message the error is only logged; an exception alone shows nothing to the
        // user.
        if (msg != null) {
            activity.showToast("" + msg);
        }
    }
}
