/*
 * An EditText subclass that adds nothing: its two constructors pass straight to EditText, and the
 * second is the one used when the view is inflated from XML.
 */
package com.peltemex.city.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's text input.
 */
public class XEditText extends EditText {

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
