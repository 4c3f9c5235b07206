/*
 * Completes a comment delete request. On success it shows a toast, hides the soft keyboard and
 * finishes the activity. On error it only shows the message when there is one, and the activity
 * stays open.
 */
package app.goods.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.peltemex.city.mine.goods.GoodsPublishCommentsActivity;

import app.city.api.HttpCallback;

public class DeleteCommentCallback extends HttpCallback<Object> {
    public final GoodsPublishCommentsActivity activity;

    public DeleteCommentCallback(GoodsPublishCommentsActivity activity, Context applicationContext) {
        super(applicationContext);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showToast("删除评论成功");
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // Any view attached to the window supplies the window token needed to hide the keyboard;
        // here the title bar is used, before finish.
        inputMethodManager.hideSoftInputFromWindow(GoodsPublishCommentsActivity.getTitleBar(activity).getWindowToken(), 0);
        activity.finish();
    }

    @Override
    public void onError(Throwable e, String msg) {
        if (msg != null)
            activity.showToast(msg);
    }
}
