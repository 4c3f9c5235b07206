/*
 * Stand-in for Android-PickerView 4.1.8 (com.contrarywind:Android-PickerView is not served): the
 * picker's frame. A panel at the bottom of a full-size layer holds a title bar (cancel, title,
 * submit) over a row of NumberPicker columns that the subclass fills. As a dialog the layer is the
 * dialog's view; otherwise it is laid over the activity's decor view. Tapping the layer outside the
 * panel, cancel or submit closes the picker; submit first hands the choice to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    protected ViewGroup contentContainer;
    private LinearLayout wheels;
    protected View clickView;
    private final FrameLayout rootView;
    private Dialog mDialog;

    public BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
        rootView = new FrameLayout(context);
        rootView.setOnClickListener(v -> dismiss());

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        if (options.isDialog) {
            params.leftMargin = 30;
            params.rightMargin = 30;
        }
        rootView.addView(panel, params);
        contentContainer = panel;

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(0xFFF5F5F5);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        panel.addView(titleBar, ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
        TextView cancel = button("取消", options.textColorCancel);
        cancel.setOnClickListener(v -> {
            if (options.cancelListener != null) {
                options.cancelListener.onClick(v);
            }
            dismiss();
        });
        titleBar.addView(cancel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        title.setTextSize(options.textSizeTitle);
        title.setText(options.textContentTitle);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView submit = button("确定", options.textColorConfirm);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        titleBar.addView(submit, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Two lines of the divider colour frame the selected row of every column.
        FrameLayout wheelFrame = new FrameLayout(context);
        panel.addView(wheelFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheels = new LinearLayout(context);
        wheelFrame.addView(wheels, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int sign = -1; sign <= 1; sign += 2) {
            View line = new View(context);
            line.setBackgroundColor(options.dividerColor);
            FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(1), Gravity.CENTER_VERTICAL);
            lineParams.topMargin = sign * dp(24);
            wheelFrame.addView(line, lineParams);
        }

        if (options.isDialog) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(rootView);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            rootView.setBackgroundColor(0x60000000);
        }
    }

    /** Hands the current choice to the builder's listener. */
    protected abstract void returnData();

    /** Adds one column, styled as the builder says; the subclass fills it. */
    protected NumberPicker addColumn(NumberPicker.OnValueChangeListener listener) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29 NumberPicker has no setters for text colour, text size or its divider, so
        // there the columns keep the platform's look and textColorCenter and textSizeContent are
        // ignored. The library draws its own wheels and applies both settings on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setSelectionDividerHeight(0);
            picker.setTextColor(mPickerOptions.textColorCenter);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    mPickerOptions.textSizeContent, context.getResources().getDisplayMetrics()));
        }
        picker.setOnValueChangedListener(listener);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Shows these texts in the column and selects the given index (kept within the texts). */
    protected static void fill(NumberPicker picker, String[] values, int index) {
        if (values.length == 0) {
            values = new String[]{""};
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(0, Math.min(index, values.length - 1)));
        picker.setWrapSelectorWheel(false);
    }

    public void show(View v) {
        clickView = v;
        show();
    }

    /**
     * The picker appears at once here, where the library slides the panel in from the bottom with
     * an animation. Likewise, dismiss below removes it at once, where the library first plays an
     * out animation.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        } else if (rootView.getParent() == null) {
            ((ViewGroup) ((Activity) context).getWindow().getDecorView()).addView(rootView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        button.setTextSize(17);
        button.setTextColor(color);
        button.setText(text);
        return button;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
