/*
 * Restyles PersonalCenterCityActivity's two tab headers when the ViewPager selects a page. Page 0
 * highlights the video count, label and bottom view; any other page highlights the album ones. The
 * selected tab's texts use the theme orange color and its bottom view is visible. The other tab's
 * texts use a fixed dark color and its bottom view is invisible, so it still takes space and the
 * layout does not shift.
 */
package app.mine.personalcenter.callback;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.peltemex.city.R;
import com.peltemex.city.mine.personalcenter.PersonalCenterCityActivity;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final PersonalCenterCityActivity activity;

    /**
     * 构造回调监听器
     *
     * @param activity 宿主 Activity
     */
    public TabPageChangeListener(PersonalCenterCityActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress and scroll state are ignored. Restyling happens only on selection, so the
     * colors switch at once instead of blending during a swipe.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        int mTabSelectedTextColor = activity.getResources().getColor(R.color.themeOrange);
        // Every position other than 0 is styled as the album tab, so a third page would also
        // highlight the album header.
        if (position == 0) {
            PersonalCenterCityActivity.getVideoCountView(activity).setTextColor(mTabSelectedTextColor);
            PersonalCenterCityActivity.getVideoDesc(activity).setTextColor(mTabSelectedTextColor);
            PersonalCenterCityActivity.getVideoBottom(activity).setVisibility(View.VISIBLE);
            // The same fixed dark color is used for whichever tab is not selected, in both
            // branches.
            PersonalCenterCityActivity.getAlbumCount(activity).setTextColor(0xFF373735);
            PersonalCenterCityActivity.getAlbumDesc(activity).setTextColor(0xFF373735);
            PersonalCenterCityActivity.getAlbumBottom(activity).setVisibility(View.INVISIBLE);
        } else {
            PersonalCenterCityActivity.getVideoCountView(activity).setTextColor(0xFF373735);
            PersonalCenterCityActivity.getVideoDesc(activity).setTextColor(0xFF373735);
            PersonalCenterCityActivity.getVideoBottom(activity).setVisibility(View.INVISIBLE);
            PersonalCenterCityActivity.getAlbumCount(activity).setTextColor(mTabSelectedTextColor);
            PersonalCenterCityActivity.getAlbumDesc(activity).setTextColor(mTabSelectedTextColor);
            PersonalCenterCityActivity.getAlbumBottom(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
