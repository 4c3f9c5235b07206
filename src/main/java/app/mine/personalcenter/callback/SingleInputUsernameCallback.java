/*
 * Handles the reply to saving the username from SingleInputActivity. Success calls
 * bindInputWatcher on the activity, and an error shows the returned message when one is present.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.util.Log;

import com.peltemex.city.mine.personalcenter.SingleInputActivity;

import app.city.api.HttpCallback;

public class SingleInputUsernameCallback extends HttpCallback<Object> {
    public final SingleInputActivity activity;

    public SingleInputUsernameCallback(SingleInputActivity activity, Context context) {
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
        // A null message means the failure is only logged, whatever the exception.
        if (msg != null) {
            activity.showToast(msg + "");
        }

    }
}
