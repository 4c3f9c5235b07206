/*
 * A click listener whose onClick does nothing, so a click on the view it is attached to has no
 * effect.
 */
package app.ui.widgets;

import android.view.View;

import com.peltemex.city.baseview.ExpandableTextView;

public class ExpandableTextViewNoOpClickListener implements View.OnClickListener {

    private final ExpandableTextView textView;

    public ExpandableTextViewNoOpClickListener(ExpandableTextView textView){
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {

    }
}
