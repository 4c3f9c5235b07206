/*
 * Keeps PersonalCenterCityActivity's collapsing header in step with the app bar. On each offset
 * change it stores the previous and new scroll positions in the activity, then asks the activity
 * to redraw its toolbar, avatar, title icons and status bar from those values.
 */
package app.mine.personalcenter.callback;

import com.google.android.material.appbar.AppBarLayout;
import com.peltemex.city.mine.personalcenter.PersonalCenterCityActivity;

public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final PersonalCenterCityActivity activity;

    /**
     * 构造回调监听器
     *
     * @param activity 宿主 Activity
     */
    public AppBarOffsetListener(PersonalCenterCityActivity activity) {
        this.activity = activity;
    }

    /**
     * AppBarLayout reports 0 when fully expanded and negative values while collapsing, so the
     * stored offset is negated to grow from 0; e.g. -120 is kept as 120, and the old 120 becomes
     * the base next time.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // 先记录旧值
        PersonalCenterCityActivity.setScrollBase(activity, PersonalCenterCityActivity.getScrollOffset(activity));
        // 更新新的滚动偏移量
        PersonalCenterCityActivity.setScrollOffset(activity, -verticalOffset);
        // All four refreshes run after both setters, so each one reads the new offset and the base
        // from the previous callback.
        PersonalCenterCityActivity.refreshToolbarState(activity);
        PersonalCenterCityActivity.refreshAvatar(activity);
        PersonalCenterCityActivity.refreshTitleIcons(activity);
        PersonalCenterCityActivity.refreshStatusBar(activity);
    }
}
