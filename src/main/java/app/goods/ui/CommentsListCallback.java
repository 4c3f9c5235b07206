/*
 * Delivers one page of comments to the fragment's showComments along with the isRefresh flag of
 * the original request. A failure passes a null list with the same flag, so showComments handles
 * both outcomes.
 */
package app.goods.ui;

import android.content.Context;

import com.peltemex.city.beans.BaseListBean;
import com.peltemex.city.beans.GoodsCommentsItemBean;
import com.peltemex.city.mine.goods.CommentsFragment;

import app.city.api.HttpCallback;

public class CommentsListCallback extends HttpCallback<BaseListBean<GoodsCommentsItemBean>> {
    public final CommentsFragment fragment;
    public final boolean isRefresh;

    public CommentsListCallback(CommentsFragment fragment, Context context, boolean isRefresh) {
        super(context);
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(BaseListBean<GoodsCommentsItemBean> result) {
        fragment.showComments(result.getList(), isRefresh);
    }

    @Override
    public void onError(Throwable e, String msg) {
        fragment.showComments(null, isRefresh);
    }
}
