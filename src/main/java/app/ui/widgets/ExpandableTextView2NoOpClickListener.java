package app.ui.widgets;

import android.view.View;

import com.peltemex.city.baseview.ExpandableTextView2;

/**
 * onClick has an empty body, so clicks here cause no action.
 */
public class ExpandableTextView2NoOpClickListener implements View.OnClickListener {

    private final ExpandableTextView2 textView;

    public ExpandableTextView2NoOpClickListener(ExpandableTextView2 expandableTextView2){
        this.textView = expandableTextView2;
    }

    @Override
    public void onClick(View v) {

    }
}
