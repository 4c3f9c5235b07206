/*
 * A vertical money panel inflated from its layout: a top figure above a left figure and a right
 * figure, each with a title. Each setter finds its view by id on every call and sets that view's
 * text.
 */
package com.peltemex.city.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltemex.city.R;

/**
 * Money panel: a total on top and two figures below it, each with its title and a "¥".
 */
public class MoneyLayout extends LinearLayout {

    public MoneyLayout(Context context) {
        this(context, null);
    }

    public MoneyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set on this layout before inflate adds the layout's children to it, so those children
        // stack vertically.
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.view_money_layout, this);
    }

    public void setTopText(String text) {
        ((TextView) findViewById(R.id.title_top)).setText(text);
    }

    public void setLeftText(String text) {
        ((TextView) findViewById(R.id.title_left)).setText(text);
    }

    public void setRightText(String text) {
        ((TextView) findViewById(R.id.title_right)).setText(text);
    }

    public void setTopMoney(String money) {
        ((TextView) findViewById(R.id.money_top)).setText(money);
    }

    public void setLeftMoney(String money) {
        ((TextView) findViewById(R.id.money_left)).setText(money);
    }

    public void setRightMoney(String money) {
        ((TextView) findViewById(R.id.money_right)).setText(money);
    }
}
