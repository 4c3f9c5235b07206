/*
 * A title bar view that inflates its layout and configures it from XML attributes: the title, an
 * optional left icon, and an optional right icon and right text. The right icon and the right text
 * are made visible only when their attribute is present. Click handlers are attached afterwards
 * through the setters. Each setter looks up its child view by id on every call.
 */
package com.peltemex.city.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.city.R;

/**
 * Title bar: a left icon, the title in the middle, and on the right an icon or a text. Title,
 * icons and right text come from the layout's attributes (R.styleable.CommonTitleBar).
 */
public class CommonTitleBar extends FrameLayout {

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_common_title_bar, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        // The title is set even when the attribute is absent; in that case getString returns null.
        setTitle(a.getString(R.styleable.CommonTitleBar_title));
        if (a.hasValue(R.styleable.CommonTitleBar_leftIcon)) {
            ((ImageView) findViewById(R.id.title_bar_left_icon)).setImageDrawable(a.getDrawable(R.styleable.CommonTitleBar_leftIcon));
        }
        // Only a present attribute shows the right icon; without it, the icon keeps the visibility
        // its layout gives it.
        if (a.hasValue(R.styleable.CommonTitleBar_rightIcon)) {
            ImageView rightIcon = findViewById(R.id.title_bar_right_icon);
            rightIcon.setImageDrawable(a.getDrawable(R.styleable.CommonTitleBar_rightIcon));
            rightIcon.setVisibility(VISIBLE);
        }
        if (a.hasValue(R.styleable.CommonTitleBar_rightText)) {
            TextView rightText = findViewById(R.id.title_bar_right_text);
            rightText.setText(a.getString(R.styleable.CommonTitleBar_rightText));
            rightText.setVisibility(VISIBLE);
        }
        // Recycled last, after every attribute has been read, because a TypedArray may not be used
        // once it is recycled.
        a.recycle();
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.title_bar_title)).setText(title);
    }

    public void setLeftIconOnClickListener(OnClickListener listener) {
        findViewById(R.id.title_bar_left_icon).setOnClickListener(listener);
    }

    public void setRightIconOnCLickListener(OnClickListener listener) {
        findViewById(R.id.title_bar_right_icon).setOnClickListener(listener);
    }

    public View getRightIconView() {
        return findViewById(R.id.title_bar_right_icon);
    }

    /**
     * setOnClickListener on a View also makes it clickable. To keep the right text unclickable,
     * call this after setRightTextViewClickListener.
     */
    public void setRightTextViewClickable(boolean clickable) {
        findViewById(R.id.title_bar_right_text).setClickable(clickable);
    }

    public void setRightTextViewClickListener(OnClickListener listener) {
        findViewById(R.id.title_bar_right_text).setOnClickListener(listener);
    }
}
