package app.ui.widgets;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.peltemex.city.baseview.ExpandableTextView;

public class ExpandableTextViewExpandSpan extends ClickableSpan {

    private final ExpandableTextView textView;

    public ExpandableTextViewExpandSpan(ExpandableTextView textView){
        this.textView = textView;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // A click toggles the expanded state of the owning view.
        ExpandableTextView.toggleExpand(textView);
    }

    /*
    if you do not override this method, the text will be displayed in the default color and style
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // super runs first, so the color and underline set here replace what it set.
        ds.setColor(ExpandableTextView.getExpandTextColor(textView));
        ds.setUnderlineText(false) ;
    }
}
