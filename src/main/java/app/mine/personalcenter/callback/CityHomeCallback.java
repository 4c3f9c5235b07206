/*
 * Receives the city home profile for PersonalCenterCityActivity, stores it in the activity and
 * rebinds the user info views. When showProgress is set, both outcomes stop the refresh animation
 * and post a task that, half a second later, finishes the swipe refresh and hides the animation
 * view.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import app.city.api.HttpCallback;

import com.peltemex.city.beans.CityHomeBean;
import com.peltemex.city.mine.personalcenter.PersonalCenterCityActivity;

public class CityHomeCallback extends HttpCallback<CityHomeBean> {
    public final PersonalCenterCityActivity activity;
    /**
     * Decides whether success and error also wind down the refresh animation; when false, only the
     * data is applied.
     */
    public final boolean showProgress;

    /**
     * 构造回调监听器
     *
     * @param activity 宿主 Activity
     */
    public CityHomeCallback(PersonalCenterCityActivity activity, Context ctx, boolean showProgress) {
        super(ctx);
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    public void onSuccess(CityHomeBean bean) {
        // A null bean keeps the data already shown, but the refresh below still ends.
        if (bean != null) {
            PersonalCenterCityActivity.setHomeInfo(activity, bean);
            PersonalCenterCityActivity.rebindUserInfo(activity);
        }
        if (showProgress) {
            PersonalCenterCityActivity.getShootView(activity).stopRefresh();
            // new Handler() binds to the calling thread's Looper, so this callback must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new FirstDelayedHideTask(this), 500);
        }
    }

    @Override
    public void onError(Throwable e, String s) {
        Log.e("mamz", "onFailure: ");
        if (showProgress) {
            PersonalCenterCityActivity.getShootView(activity).stopRefresh();
            new Handler().postDelayed(new SecondDelayedHideTask(this), 500);
        }
    }
}
