/*
 * Drives an expand animation: it shows the full text at the start and fixes the final height at
 * the end.
 */
package app.ui.widgets;

import android.view.animation.Animation;

import com.peltemex.city.baseview.ExpandableTextView;

public class ExpandableTextViewExpandListener implements Animation.AnimationListener{

    private final ExpandableTextView textView;

    public ExpandableTextViewExpandListener(ExpandableTextView textView){
        this.textView = textView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Lifting the line limit and restoring the original text before any frame runs lets the
        // content show in full as the view grows.
        ExpandableTextView.setExpandMaxLines(textView, Integer.MAX_VALUE);
        textView.setText(ExpandableTextView.getOriginalText(textView));
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        textView.getLayoutParams().height = ExpandableTextView.getExpandedHeight(textView);
        textView.requestLayout();
        // The flag is cleared only after the expanded height is set.
        textView.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
