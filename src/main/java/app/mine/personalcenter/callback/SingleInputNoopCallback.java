/*
 * Success calls bindInputWatcher on SingleInputActivity. Errors go only to the log, and the screen
 * stays exactly as it was.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.util.Log;

import com.peltemex.city.mine.personalcenter.SingleInputActivity;

import app.city.api.HttpCallback;

public class SingleInputNoopCallback extends HttpCallback<Object> {
    public final SingleInputActivity activity;

    /**
     * 构造回调监听器
     *
     * @param activity 宿主 Activity
     */
    public SingleInputNoopCallback(SingleInputActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        SingleInputActivity.bindInputWatcher(activity);
    }

    @Override
    public void onError(Throwable e, String msg) {
        // A null e or msg appears as null in the log line rather than causing an exception.
        Log.e("mamz", "onError: e:" + e + " msg:" + msg);
    }
}
