/*
 * Posted by CityHomeCallback 500 ms after a failed load stops the animation. It finishes the swipe
 * refresh, resets the animation view and hides it, the same steps FirstDelayedHideTask takes after
 * success.
 */
package app.mine.personalcenter.callback;

import android.view.View;

import com.peltemex.city.mine.personalcenter.PersonalCenterCityActivity;

// 结束刷新并隐藏刷新动画
public class SecondDelayedHideTask implements Runnable {

    public final CityHomeCallback owner;

    public SecondDelayedHideTask(CityHomeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PersonalCenterCityActivity.getSwipeLayout(owner.activity).finishRefresh();
        PersonalCenterCityActivity.getShootView(owner.activity).reset();
        PersonalCenterCityActivity.getShootView(owner.activity).setVisibility(View.GONE);
    }
}
