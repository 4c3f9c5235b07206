/*
 * Connects pull-to-refresh on BaseUserListActivity to its refresh animation view and to a reload
 * of the list's first page.
 */
package app.mine.personalcenter.callback;

import com.peltemex.city.R;
import com.peltemex.city.baseview.SuperSwipeRefreshLayout;
import com.peltemex.city.mine.personalcenter.BaseUserListActivity;

public class BaseUserListSwipeListener
        implements SuperSwipeRefreshLayout.RefreshListener {

    public final BaseUserListActivity activity;

    public BaseUserListSwipeListener(BaseUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.shootRefreshView.startRefresh();
        activity.loadPage(true);
    }

    @Override
    public void onPull(int distance) {
        // Progress is 0 at 30% of the header height and 1 at the full height; with a 100px header,
        // a 65px pull gives (0.65 - 0.3) / 0.7 = 0.5. It is not clamped, so pulls under 30px give
        // negative values and pulls over 100px give values above 1.
        float pullProgress = (((float) distance / activity.getResources().getDimensionPixelSize(R.dimen.pull_refresh_header_height)) - 0.3f) / 0.7f;
        activity.shootRefreshView.setPullProgress(0, pullProgress);

    }

    @Override
    public void onRefreshStateChanged(boolean isRefreshing) {
    }
}
