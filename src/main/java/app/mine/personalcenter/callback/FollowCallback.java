/*
 * Handles a follow request for PersonalCenterCityActivity. Success shows a toast, logs, and
 * reloads the activity's data so the displayed follow state updates. Errors show the server
 * message and log it.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.util.Log;

import app.city.api.HttpCallback;

import com.peltemex.city.mine.personalcenter.PersonalCenterCityActivity;

public class FollowCallback extends HttpCallback<Object> {
    public final PersonalCenterCityActivity activity;

    /**
     * 构造回调监听器
     *
     * @param activity 宿主 Activity
     */
    public FollowCallback(PersonalCenterCityActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        activity.showToast("关注成功");
        Log.e("mamz", "onSuccess:");
        activity.refreshData();
    }

    @Override
    public void onError(Throwable e, String msg) {
        // Concatenating with an empty string avoids an exception on a null msg; the toast then
        // shows the text null.
        activity.showToast("" + msg);
        Log.e("mamz", "onError: e:" + e + " msg:" + msg);
    }
}
