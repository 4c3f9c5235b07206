/*
 * Handles the report request. Success shows a toast through the fragment. Errors are ignored and
 * show no message.
 */
package app.goods.ui;

import android.content.Context;

import com.peltemex.city.mine.goods.CommentsFragment;

import app.city.api.HttpCallback;

public class ReportCallback extends HttpCallback<Object> {
    public final CommentsFragment fragment;

    public ReportCallback(CommentsFragment fragment, Context applicationContext) {
        super(applicationContext);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        CommentsFragment.showToastMessage(fragment, "举报成功");
    }

    @Override
    public void onError(Throwable e, String msg) {

    }
}
