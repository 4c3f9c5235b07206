package app.ui.widgets;

import android.view.animation.Animation;

import com.peltemex.city.baseview.ExpandableTextView2;

public class ExpandableTextView2CollapseListener implements Animation.AnimationListener {


    private final ExpandableTextView2 textView;

    public ExpandableTextView2CollapseListener(ExpandableTextView2 expandableTextView2){
        this.textView = expandableTextView2;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // The flag is cleared before the text, line limit and height change.
        textView.animating = false;

        // Line limit, text and height switch to their collapsed values only once the animation has
        // ended.
        ExpandableTextView2.setCollapseMaxLines(textView, ExpandableTextView2.getCollapsedLineCount(textView));
        textView.setText(ExpandableTextView2.getCollapsedText(textView));
        textView.getLayoutParams().height = ExpandableTextView2.getCollapsedHeight(textView);
        textView.requestLayout();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
