package app.mine.personalcenter.callback;

import android.content.Context;

import app.city.api.HttpCallback;

import com.peltemex.city.beans.BaseListBean;
import com.peltemex.city.beans.UserPicItemBean;
import com.peltemex.city.mine.personalcenter.PhotoActivity;

public class UserPicListCallback extends HttpCallback<BaseListBean<UserPicItemBean>> {
    public final PhotoActivity activity;
    public final boolean isRefresh;

    /**
     * 构造回调监听器
     *
     * @param activity 宿主 Activity
     */
    public UserPicListCallback(PhotoActivity activity, Context ctx, boolean isRefresh) {
        super(ctx);
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    /**
     * A null bean throws NullPointerException here. The isRefresh flag given at construction is
     * passed through unchanged.
     */
    @Override
    public void onSuccess(BaseListBean<UserPicItemBean> bean) {
        activity.showPhotos(bean.getList(), isRefresh);
    }

    /**
     * On error, showPhotos receives a null list instead of an empty one.
     */
    @Override
    public void onError(Throwable e, String msg) {
        activity.showPhotos(null, isRefresh);
    }
}
