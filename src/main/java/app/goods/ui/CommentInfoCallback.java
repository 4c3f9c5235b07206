/*
 * Receives the result of loading comment info. On success it hands the bean to fillComment. On
 * error with a message, it shows the message and closes the activity.
 */
package app.goods.ui;

import android.content.Context;

import com.peltemex.city.beans.GoodsCommentsInfoBean;
import com.peltemex.city.mine.goods.GoodsPublishCommentsActivity;

import app.city.api.HttpCallback;

public class CommentInfoCallback extends HttpCallback<GoodsCommentsInfoBean> {
    public final GoodsPublishCommentsActivity activity;

    public CommentInfoCallback(GoodsPublishCommentsActivity activity, Context applicationContext) {
        super(applicationContext);
        this.activity = activity;
    }

    @Override
    public void onSuccess(GoodsCommentsInfoBean result) {
        GoodsPublishCommentsActivity.fillComment(activity, result);
    }

    @Override
    public void onError(Throwable e, String msg) {
        // A null msg shows nothing and leaves the activity open.
        if (msg != null) {
            activity.showToast(msg);
            activity.finish();
        }
    }
}
