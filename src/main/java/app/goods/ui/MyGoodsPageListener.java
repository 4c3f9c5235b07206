package app.goods.ui;

import androidx.viewpager.widget.ViewPager;

import com.peltemex.city.mine.goods.MyGoodsActivity;

public class MyGoodsPageListener implements ViewPager.OnPageChangeListener {
    public final MyGoodsActivity activity;

    public MyGoodsPageListener(MyGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Swipe-back works only on page 0. It is set during scrolling and again on selection,
        // so it ends matching the landed page.
        if (position == 0) {
            activity.setSwipeBackEnabled(true);
        } else {
            activity.setSwipeBackEnabled(false);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            activity.setSwipeBackEnabled(true);
        } else {
            activity.setSwipeBackEnabled(false);
        }
        // The current tab is stored before refreshTabs, so the refresh sees the new position.
        MyGoodsActivity.setCurrentTab(activity, position);
        MyGoodsActivity.refreshTabs(activity);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
