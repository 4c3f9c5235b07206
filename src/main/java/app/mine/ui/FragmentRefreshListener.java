/*
 * Connects pull-to-refresh events of the profile fragment's refresh layout to that fragment. As
 * the header is dragged, the blue background view grows with the drag offset, and starting a
 * refresh reloads the user. Only the header-moving, header-start-animator and refresh callbacks do
 * any work. The footer, load-more and other callbacks are empty, and the fragment turns load-more
 * off.
 */
package app.mine.ui;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import oss.upload.DensityUtils;

public class FragmentRefreshListener implements OnMultiPurposeListener {
    private final MineFragment fragment;

    public FragmentRefreshListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderMoving(RefreshHeader refreshLayout, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        ViewGroup.LayoutParams lp = fragment.getBlueBack().getLayoutParams();
        // The height is the drag offset plus a 90 dp base converted to pixels, so at offset 0 the
        // back is exactly 90 dp. At 3x density with a 60 px offset it is 270 + 60 = 330 px.
        lp.height = offset+DensityUtils.dp2px(fragment.getHostContext(), 90.0F);
        // Setting the params again is what makes the view lay itself out at the new height;
        // changing the height field alone does not.
        fragment.getBlueBack().setLayoutParams(lp);
    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader refreshLayout, int height, int maxDragHeight) {
        // loadUser runs both here and in onRefresh. For a logged-out user it only resets the guest
        // view and finishes the refresh.
        fragment.loadUser();
    }

    @Override
    public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
        fragment.loadUser();
    }

    @Override
    public void onStateChanged(@androidx.annotation.NonNull RefreshLayout refreshLayout, @androidx.annotation.NonNull RefreshState oldState, @androidx.annotation.NonNull RefreshState newState) {

    }

    @Override
    public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader headerLayout, boolean mIsShown) {

    }

    @Override
    public void onHeaderReleased(RefreshHeader footerLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footerLayout, boolean mIsShown) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footerLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onFooterReleased(RefreshFooter footerLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onFooterMoving(RefreshFooter footerLayout, boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }
}
