/*
 * Finishes a collapse once its animation ends: it clears the animating flag and restores the
 * collapsed line limit, text and height.
 */
package app.ui.widgets;

import android.view.animation.Animation;

import com.peltemex.city.baseview.ExpandableTextView;

public class ExpandableTextViewCollapseListener implements Animation.AnimationListener {


    private final ExpandableTextView textView;

    public ExpandableTextViewCollapseListener(ExpandableTextView textView){
        this.textView = textView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        textView.animating = false;

        // The collapsed text replaces the current text only after the animation, and the height is
        // then pinned to the collapsed value before relayout.
        ExpandableTextView.setCollapseMaxLines(textView, ExpandableTextView.getCollapsedLineCount(textView));
        textView.setText(ExpandableTextView.getCollapsedText(textView));
        textView.getLayoutParams().height = ExpandableTextView.getCollapsedHeight(textView);
        textView.requestLayout();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
