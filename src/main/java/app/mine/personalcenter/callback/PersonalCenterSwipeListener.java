/*
 * Drives the pull-to-refresh animation on PersonalCenterCityActivity. Pulling shows the animation
 * view and feeds it progress. Releasing into a refresh starts the animation and asks the activity
 * to refresh. Cancelling resets and hides the view. After a completed refresh, the view is hidden
 * by CityHomeCallback's delayed tasks.
 */
package app.mine.personalcenter.callback;

import android.view.View;

import com.peltemex.city.baseview.SuperSwipeRefreshLayout;
import com.peltemex.city.mine.personalcenter.PersonalCenterCityActivity;

import oss.upload.DensityUtils;

public class PersonalCenterSwipeListener implements SuperSwipeRefreshLayout.RefreshListener {
    public final PersonalCenterCityActivity activity;

    /**
     * 构造回调监听器
     *
     * @param activity 宿主 Activity
     */
    public PersonalCenterSwipeListener(PersonalCenterCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        PersonalCenterCityActivity.getShootView(activity).startRefresh();
        activity.refresh(true);
    }

    @Override
    public void onCancel() {
        PersonalCenterCityActivity.getShootView(activity).reset();
        PersonalCenterCityActivity.getShootView(activity).setVisibility(View.GONE);
    }

    @Override
    public void onPull(int distance) {
        // Progress is 0 at 30% of 125dp and 1 at the full 125dp; at density 2 that is 250px, so a
        // 162.5px pull gives (0.65 - 0.3) / 0.7 = 0.5. Shorter pulls give negative values.
        float pullProgress = (((float) distance / DensityUtils.dpToPx(activity.getApplicationContext(), 125.0F)) - 0.3f) / 0.7f;
        // Both cancel and the delayed hide leave the view GONE, so each new pull has to make it
        // visible again.
        if (PersonalCenterCityActivity.getShootView(activity).getVisibility() == View.GONE) {
            PersonalCenterCityActivity.getShootView(activity).setVisibility(View.VISIBLE);
        }
        PersonalCenterCityActivity.getShootView(activity).setPullProgress(0, pullProgress);
    }
}
