package app.ui.widgets;

import android.view.animation.Animation;

import com.peltemex.city.baseview.ExpandableTextView2;

public class ExpandableTextView2ExpandListener implements Animation.AnimationListener{

    private final ExpandableTextView2 textView;

    public ExpandableTextView2ExpandListener(ExpandableTextView2 expandableTextView2){
        this.textView = expandableTextView2;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The line limit is lifted and the full text restored at the start, so every line is there
        // while the view grows.
        ExpandableTextView2.setExpandMaxLines(textView, Integer.MAX_VALUE);
        textView.setText(ExpandableTextView2.getOriginalText(textView));
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The height is pinned to the expanded height before the animating flag is cleared.
        textView.getLayoutParams().height = ExpandableTextView2.getExpandedHeight(textView);
        textView.requestLayout();
        textView.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
