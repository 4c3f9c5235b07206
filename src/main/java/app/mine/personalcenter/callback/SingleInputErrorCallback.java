/*
 * Handles a save request from SingleInputActivity. Success calls bindInputWatcher on the activity.
 * Failure is logged and makes the tip view visible, with no toast.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.peltemex.city.mine.personalcenter.SingleInputActivity;

import app.city.api.HttpCallback;

public class SingleInputErrorCallback extends HttpCallback<Object> {
    public final SingleInputActivity activity;

    /**
     * 构造回调监听器
     *
     * @param activity 宿主 Activity
     */
    public SingleInputErrorCallback(SingleInputActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        SingleInputActivity.bindInputWatcher(activity);
    }

    @Override
    public void onError(Throwable e, String msg) {
        Log.e("mamz", "onError: e:" + e + " msg:" + msg);
        // InputLengthWatcher hides this tip again once the user enters non-empty text that differs
        // from the stored content.
        SingleInputActivity.getTipView(activity).setVisibility(View.VISIBLE);
    }
}
