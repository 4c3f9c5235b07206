/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh:SmartRefreshLayout is not served):
 * a pull-to-refresh layout around one content child. Pulling down past the header's height (or
 * autoRefresh) starts a refresh, pulling up when the content can't scroll further starts a
 * load-more when it is enabled; finishRefresh / finishLoadMore end them. The header and footer are
 * text views made in code; the content moves with them.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Moves the header, content and footer together by one offset, where positive opens the header and
 * negative the footer. A drag takes half the finger travel past the touch slop and caps it at 2.5
 * times the header or footer height. At 2x density the header is 120px, so 260px of travel gives
 * 130, which means ReleaseToRefresh. A finish waits 500ms, slides back over 300ms, and then
 * returns to None. With no listener, a refresh ends itself after 3s and a load-more after 2s.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float MAX_DRAG_RATE = 2.5f;

    private final Indicator mHeader;
    private final Indicator mFooter;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMultiPurposeListener mMultiPurposeListener;

    private RefreshState mState = RefreshState.None;
    private boolean mSuccess = true;
    private int mSpinner;
    private ValueAnimator mAnimator;
    private float mTouchX;
    private float mTouchY;
    private boolean mDragging;
    private boolean mDraggingDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mFooterHeight = (int) (50 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new Indicator(context);
        mFooter = new Indicator(context);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** As in the library, a load-more listener turns load-more on unless it was set by hand. */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing) {
            mSuccess = success;
            notifyStateChanged(RefreshState.RefreshFinish);
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onHeaderFinish(mHeader, success);
            }
            animSpinner(0, 500, resetWhenDone(RefreshState.RefreshFinish));
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (mState == RefreshState.Loading) {
            mSuccess = success;
            notifyStateChanged(RefreshState.LoadFinish);
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onFooterFinish(mFooter, success);
            }
            animSpinner(0, 500, resetWhenDone(RefreshState.LoadFinish));
        }
        return this;
    }

    /** Opens the header and starts a refresh, as a pull past the header would. */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        setStateRefreshing();
        return true;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    private void setStateRefreshing() {
        notifyStateChanged(RefreshState.Refreshing);
        animSpinner(mHeaderHeight, 0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mState != RefreshState.Refreshing) {
                    return;
                }
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                } else if (mMultiPurposeListener == null) {
                    postDelayed(SmartRefreshLayout.this::finishRefresh, 3000);
                }
                if (mMultiPurposeListener != null) {
                    mMultiPurposeListener.onRefresh(SmartRefreshLayout.this);
                    mMultiPurposeListener.onHeaderStartAnimator(mHeader, mHeaderHeight, maxDrag(mHeaderHeight));
                }
            }
        });
    }

    private void setStateLoading() {
        notifyStateChanged(RefreshState.Loading);
        animSpinner(-mFooterHeight, 0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mState != RefreshState.Loading) {
                    return;
                }
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
                } else if (mMultiPurposeListener == null) {
                    postDelayed(SmartRefreshLayout.this::finishLoadMore, 2000);
                }
                if (mMultiPurposeListener != null) {
                    mMultiPurposeListener.onLoadMore(SmartRefreshLayout.this);
                    mMultiPurposeListener.onFooterStartAnimator(mFooter, mFooterHeight, maxDrag(mFooterHeight));
                }
            }
        });
    }

    private void notifyStateChanged(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) {
            return;
        }
        mState = state;
        switch (state) {
            case PullDownToRefresh: mHeader.setText("下拉可以刷新"); break;
            case ReleaseToRefresh: mHeader.setText("释放立即刷新"); break;
            case Refreshing: mHeader.setText("正在刷新..."); break;
            case RefreshFinish: mHeader.setText(mSuccess ? "刷新完成" : "刷新失败"); break;
            case PullUpToLoad: mFooter.setText("上拉加载更多"); break;
            case ReleaseToLoad: mFooter.setText("释放立即加载"); break;
            case Loading: mFooter.setText("正在加载..."); break;
            case LoadFinish: mFooter.setText(mSuccess ? "加载完成" : "加载失败"); break;
            default: break;
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onStateChanged(this, oldState, state);
        }
    }

    private AnimatorListenerAdapter resetWhenDone(final RefreshState finishState) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mState == finishState) {
                    notifyStateChanged(RefreshState.None);
                }
            }
        };
    }

    private int maxDrag(int height) {
        return (int) (height * MAX_DRAG_RATE);
    }

    /** Moves header, content and footer by spinner (positive: header open, negative: footer open). */
    private void moveSpinner(int spinner, boolean dragging) {
        int oldSpinner = mSpinner;
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
        if (dragging) {
            if (spinner > 0) {
                notifyStateChanged(spinner < mHeaderHeight ? RefreshState.PullDownToRefresh : RefreshState.ReleaseToRefresh);
            } else if (spinner < 0) {
                notifyStateChanged(-spinner < mFooterHeight ? RefreshState.PullUpToLoad : RefreshState.ReleaseToLoad);
            }
        }
        if (mMultiPurposeListener != null) {
            if (spinner > 0 || (spinner == 0 && oldSpinner > 0)) {
                mMultiPurposeListener.onHeaderMoving(mHeader, dragging, spinner / (float) mHeaderHeight, spinner,
                        mHeaderHeight, maxDrag(mHeaderHeight));
            }
            if (spinner < 0 || (spinner == 0 && oldSpinner < 0)) {
                mMultiPurposeListener.onFooterMoving(mFooter, dragging, -spinner / (float) mFooterHeight, -spinner,
                        mFooterHeight, maxDrag(mFooterHeight));
            }
        }
    }

    private void animSpinner(int end, long delay, Animator.AnimatorListener listener) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, end);
        mAnimator.setDuration(300);
        mAnimator.setStartDelay(delay);
        mAnimator.addUpdateListener(animation -> moveSpinner((Integer) animation.getAnimatedValue(), false));
        if (listener != null) {
            mAnimator.addListener(listener);
        }
        mAnimator.start();
    }

    /** On release: refresh or load past the threshold, otherwise spring back. */
    private void overSpinner() {
        if (mState == RefreshState.ReleaseToRefresh) {
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onHeaderReleased(mHeader, mHeaderHeight, maxDrag(mHeaderHeight));
            }
            setStateRefreshing();
        } else if (mState == RefreshState.ReleaseToLoad) {
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onFooterReleased(mFooter, mFooterHeight, maxDrag(mFooterHeight));
            }
            setStateLoading();
        } else {
            notifyStateChanged(RefreshState.None);
            animSpinner(0, 0, null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = getContent();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = e.getX();
                mTouchY = e.getY();
                mDragging = false;
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mTouchY;
                if (!mDragging && mState == RefreshState.None && content != null) {
                    float x = mTouchX - content.getLeft();
                    float y = mTouchY - content.getTop() - content.getTranslationY();
                    if ((dy > mTouchSlop && mEnableRefresh && !canScroll(content, -1, x, y))
                            || (dy < -mTouchSlop && mEnableLoadMore && !canScroll(content, 1, x, y))) {
                        mDragging = true;
                        mDraggingDown = dy > 0;
                        mTouchY += mDraggingDown ? mTouchSlop : -mTouchSlop;
                        dy = e.getY() - mTouchY;
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mDragging) {
                    int spinner = (int) (dy / 2);
                    spinner = mDraggingDown ? Math.max(0, Math.min(maxDrag(mHeaderHeight), spinner))
                            : Math.min(0, Math.max(-maxDrag(mFooterHeight), spinner));
                    moveSpinner(spinner, true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    overSpinner();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    /** Whether the view under (x, y), or one of its children there, can still scroll that way. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth()
                        && cy < child.getHeight() && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (child != mHeader && child != mFooter) {
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /** The header sits just above the top, the footer just under the bottom, the content between. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            if (child == mHeader) {
                child.layout(left, top - height, left + width, top);
            } else if (child == mFooter) {
                child.layout(left, bottom, left + width, bottom + height);
            } else {
                child.layout(left, top, left + width, top + height);
            }
        }
    }

    private static class Indicator extends TextView implements RefreshHeader, RefreshFooter {
        Indicator(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(14);
            setTextColor(0xff666666);
        }

        @Override
        public View getView() {
            return this;
        }
    }
}
