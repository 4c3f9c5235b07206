package app.ui.widgets.refresh.shoot;

/**
 * Pull-to-refresh header states, driven by the screen's swipe listener.
 */
public interface RefreshHeader {
    void reset();

    void pullToRefresh();

    void releaseToRefresh();

    void setPullProgress(float drawHeight, float offsetDegree);

    void startRefresh();

    void stopRefresh();
}
