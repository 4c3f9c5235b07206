/*
 * A click listener that flips the given ExpandableTextView between its two states on every click
 * of the view it is attached to.
 */
package app.ui.widgets;

import android.view.View;

import com.peltemex.city.baseview.ExpandableTextView;

public class ExpandableTextViewClickListener implements View.OnClickListener{
    private final ExpandableTextView textView;

    public ExpandableTextViewClickListener(ExpandableTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        textView.toggle();
    }
}
