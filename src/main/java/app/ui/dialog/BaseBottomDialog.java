/*
 * Splits BaseDialog's setup into two steps: initView first runs the base window setup and then
 * calls initLayout, which is empty here and is overridden by subclasses.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * A BaseDialog whose subclasses build their content in initLayout.
 */
public class BaseBottomDialog extends BaseDialog {

    public BaseBottomDialog(Context context) {
        super(context);
    }

    public BaseBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * This constructor uses the default theme, and it applies cancelable and the cancel listener
     * only after super has already run initView and initLayout.
     */
    public BaseBottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    @Override
    public void initView(Context context) {
        // Super runs first, so the window is sized and placed before initLayout adds content.
        super.initView(context);
        initLayout(context);
    }

    /**
     * Reached from the BaseDialog constructor before any subclass field initializers have run, so
     * an override cannot rely on its own fields being set.
     */
    public void initLayout(Context context) {
    }
}
