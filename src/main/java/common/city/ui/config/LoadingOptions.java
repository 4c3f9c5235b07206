package common.city.ui.config;

import com.r0adkll.slidr.model.SlidrConfig;

/**
 * Options of the swipe-back (see ActivityHelper). Builder builds the Slidr config: the enabled
 * flag lets the swipe start only at the screen's left edge, and the ratio is that edge's size as
 * a fraction of the screen width. Each setting has several names.
 */
public class LoadingOptions {

    public static class Builder extends SlidrConfig.Builder {

        public Builder setEnabled(boolean edgeOnly) {
            edge(edgeOnly);
            return this;
        }

        public Builder setRatio(float edgeSize) {
            edgeSize(edgeSize);
            return this;
        }

        public Builder setMaskEnabled(boolean edgeOnly) { return setEnabled(edgeOnly); }

        public Builder setCancelable(boolean edgeOnly) { return setEnabled(edgeOnly); }

        public Builder setMaskAlpha(float edgeSize) { return setRatio(edgeSize); }

        public Builder setAlpha(float edgeSize) { return setRatio(edgeSize); }

        public Builder setSize(float edgeSize) { return setRatio(edgeSize); }

        public Builder setDimAmount(float edgeSize) { return setRatio(edgeSize); }
    }
}
