package common.core.helper.model;

import com.r0adkll.slidr.model.SlidrInterface;

/**
 * The swipe-back lock of a screen (see ActivityHelper): lock() stops the swipe, unlock() allows it
 * again.
 */
public class LoadingView {

    public final SlidrInterface slidr;

    public LoadingView(SlidrInterface slidr) {
        this.slidr = slidr;
    }

    public void lock() {
        slidr.lock();
    }

    public void unlock() {
        slidr.unlock();
    }
}
