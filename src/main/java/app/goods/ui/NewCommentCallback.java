/*
 * Completes a new comment request. Success shows a toast, hides the keyboard using the title bar's
 * window token and finishes the activity. Failure logs the error and shows a toast only when a
 * Throwable is present.
 */
package app.goods.ui;

import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.peltemex.city.mine.goods.GoodsPublishCommentsActivity;

import app.city.api.HttpCallback;

public class NewCommentCallback extends HttpCallback<Object> {
    public final GoodsPublishCommentsActivity activity;

    public NewCommentCallback(GoodsPublishCommentsActivity activity, Context applicationContext) {
        super(applicationContext);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showToast("评论新建成功");
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(GoodsPublishCommentsActivity.getTitleBar(activity).getWindowToken(), 0);
        activity.finish();
        Log.e("hugo", "onSuccess:");
    }

    @Override
    public void onError(Throwable e, String msg) {
        Log.e("hugo", "onError: e:" + e + " msg:" + msg);
        if (e != null)
            activity.showToast("评论新建失败");
        // The submit button is re-enabled on every error, even when no toast is shown, so the
        // comment can be sent again.
        GoodsPublishCommentsActivity.getSubmitButton(activity).setEnabled(true);
    }
}
