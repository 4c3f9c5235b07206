/*
 * Listens to the wallet page's SmartRefreshLayout but acts on only two callbacks. While the header
 * moves, the blue background's height tracks the pull offset plus 200dp, so it stretches with the
 * pull and settles back at 200dp. A refresh starts the wallet home and exchange-day loads without
 * finishing the refresh itself, so the layout keeps refreshing until finishRefresh is called, as
 * WalletHomeCallback does.
 */
package com.app.core.mine.wallet;

import android.view.ViewGroup;

import com.peltemex.city.mine.wallet.WalletActivity;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import oss.upload.DensityUtils;

/**
 * The wallet page's pull to refresh: the blue background follows the pull, a refresh reloads the
 * figures (WalletHomeCallback ends the refresh).
 */
public class RefreshListener implements OnMultiPurposeListener {
    private final WalletActivity activity;

    public RefreshListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        ViewGroup.LayoutParams lp = WalletActivity.getBlueBackView(activity).getLayoutParams();
        // For example, at a density of 2.0, 200dp is 400px, so an offset of 120px gives a 520px
        // background, and an offset of 0 restores 400px.
        lp.height = offset + DensityUtils.dp2px(activity, 200.0F);
        // The params are set again so the view requests a new layout; changing lp.height alone
        // does not re-lay it out.
        WalletActivity.getBlueBackView(activity).setLayoutParams(lp);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.loadWalletHome();
        activity.loadExchangeVipDay();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    @Override
    public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {
    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
