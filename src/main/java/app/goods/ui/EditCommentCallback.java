/*
 * Completes a comment edit request. Success shows a toast, hides the keyboard and finishes the
 * activity. Failure logs the error and shows a toast only when a Throwable is present.
 */
package app.goods.ui;

import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.peltemex.city.mine.goods.GoodsPublishCommentsActivity;

import app.city.api.HttpCallback;

public class EditCommentCallback extends HttpCallback<Object> {
    public final GoodsPublishCommentsActivity activity;

    public EditCommentCallback(GoodsPublishCommentsActivity activity, Context applicationContext) {
        super(applicationContext);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showToast("评论编辑成功");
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
            activity.showToast("评论编辑失败");
        // The submit button is re-enabled on every error, with or without a Throwable, so the user
        // can send the edit again.
        GoodsPublishCommentsActivity.getSubmitButton(activity).setEnabled(true);
    }
}
