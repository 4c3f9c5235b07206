/*
 * Success calls bindInputWatcher on SingleInputActivity, and an error shows the returned message
 * to the user if one came back.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.util.Log;

import com.peltemex.city.mine.personalcenter.SingleInputActivity;

import app.city.api.HttpCallback;

/**
 * Result handler for saving the weight field; the response body is never read.
 */
public class SingleInputWeightCallback extends HttpCallback<Object> {
    public final SingleInputActivity activity;

    public SingleInputWeightCallback(SingleInputActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object ret) {
        Log.e("mamz", "onSuccess:");
        SingleInputActivity.bindInputWatcher(activity);
    }

    @Override
    public void onError(Throwable e, String msg) {
        Log.e("mamz", "onError: e:" + e + " msg:" + msg);
        // When msg is null only the log line records the failure; appending an empty string passes
        // the message on as a String.
        if (msg != null) {
            activity.showToast(msg + "");
        }

    }
}
