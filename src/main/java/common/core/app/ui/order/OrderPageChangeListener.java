package common.core.app.ui.order;

import androidx.viewpager.widget.ViewPager;

import com.peltemex.city.mine.order.MyOrderActivity;

public class OrderPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MyOrderActivity activity;

    public OrderPageChangeListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Swipe-back works only while page 0 is current. It is set during scrolling and again on
        // selection, so it ends matching the landed page.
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
        MyOrderActivity.setCurrentTab(activity, position);
        MyOrderActivity.refreshTabs(activity);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
