package app.ui.widgets;

import android.view.View;

import com.peltemex.city.baseview.ExpandableTextView;

/**
 * onClick has an empty body, so clicks here cause no action.
 */
public class ExpandableTextView2NoOpClickListener implements View.OnClickListener {

    private final ExpandableTextView textView;

    public ExpandableTextView2NoOpClickListener(ExpandableTextView expandableTextView2){
        this.textView = expandableTextView2;
    }

    @Override
    public void onClick(View v) {

    }
}
