/*
 * Wraps an AlertDialog.Builder. The title, message, custom view and dismiss listener go straight
 * to the builder as they are set, while the two button texts and the confirm listener are held in
 * fields and applied only in show. The short-named methods forward to the setters, and every
 * setter returns this so calls can be chained. Changes to the text fields after show do not reach
 * the dialog already shown.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Confirm dialog: title, message, an optional view under them, and a cancel and a confirm button.
 * The confirm listener gets the confirm button; either button closes the dialog.
 */
public class ConfirmDialogBuilder {
    public final AlertDialog.Builder builder;
    /**
     * These defaults are used when setConfirmText or setCancelText is never called before show.
     */
    public String confirmText = "确定";
    public String cancelText = "取消";
    /**
     * Read when the confirm button is pressed, not when show runs, because the button's lambda
     * reads this field at click time.
     */
    public View.OnClickListener confirmListener;

    public ConfirmDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public ConfirmDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ConfirmDialogBuilder setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public ConfirmDialogBuilder setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    public ConfirmDialogBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public ConfirmDialogBuilder setOnConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
        return this;
    }

    /**
     * Shows view under the message, padded by leftRight and topBottom pixels.
     */
    public ConfirmDialogBuilder setCustomView(View view, int leftRight, int topBottom) {
        // Sets the same padding on the left and right and on the top and bottom, replacing any
        // padding the view already had.
        view.setPadding(leftRight, topBottom, leftRight, topBottom);
        builder.setView(view);
        return this;
    }

    /**
     * Given straight to the builder, so it fires on every dismissal, including after either
     * button.
     */
    public ConfirmDialogBuilder dialogListener(DialogInterface.OnDismissListener listener) {
        builder.setOnDismissListener(listener);
        return this;
    }

    public ConfirmDialogBuilder title(String title) { return setTitle(title); }

    public ConfirmDialogBuilder message(String message) { return setMessage(message); }

    public ConfirmDialogBuilder confirmText(String text) { return setConfirmText(text); }

    public ConfirmDialogBuilder cancelText(String text) { return setCancelText(text); }

    public ConfirmDialogBuilder onConfirm(View.OnClickListener listener) { return setOnConfirmListener(listener); }

    public Dialog show() {
        // The cancel button gets no listener. The positive handler looks up the pressed button by
        // which and passes it to confirmListener as the View.
        return builder.setNegativeButton(cancelText, null)
                .setPositiveButton(confirmText, (dialog, which) -> confirmListener.onClick(((AlertDialog) dialog).getButton(which)))
                .show();
    }

    /**
     * A confirm handler that needs no view.
     */
    public interface Callback {
        void onConfirm();
    }
}
