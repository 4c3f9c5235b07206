/*
 * Handles a request from SingleInputActivity that carries the entered text. Success passes that
 * text to submitNicknameFrom for the next request. Failure logs, shows the tip view, and shows the
 * message as a toast if there is one.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.peltemex.city.mine.personalcenter.SingleInputActivity;

import app.city.api.HttpCallback;

public class SingleInputSaveWithTextCallback extends HttpCallback<Object> {
    public final SingleInputActivity activity;
    /**
     * Captured when the request is made, so edits to the field while the request is pending do not
     * change what gets forwarded.
     */
    public final String text;

    /**
     * 构造回调监听器
     *
     * @param activity 宿主 Activity
     */
    public SingleInputSaveWithTextCallback(SingleInputActivity activity, Context ctx, String text) {
        super(ctx);
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onSuccess(Object data) {
        Log.e("mamz", "onSuccess:");
        SingleInputActivity.submitNicknameFrom(activity, text);
    }

    @Override
    public void onError(Throwable e, String msg) {
        Log.e("mamz", "onError: e:" + e + " msg:" + msg);
        SingleInputActivity.getTipView(activity).setVisibility(View.VISIBLE);
        if (msg != null) {
            activity.showToast("" + msg);
        }
    }
}
