/*
 * Adds nothing to Button beyond the two constructors, so it behaves exactly like a plain Button.
 */
package com.peltemex.city.messageui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The chat screen's send button.
 */
public class StateButton extends Button {

    public StateButton(Context context) {
        super(context);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
