package com.app.core.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Message dialog with one button that closes it ("确定" unless button sets another text).
 */
public class MessageDialog extends AlertDialog {

    public MessageDialog(Context context) {
        super(context);
        button("确定");
    }

    public MessageDialog title(String title) {
        setTitle(title);
        return this;
    }

    public MessageDialog message(CharSequence message) {
        setMessage(message);
        return this;
    }

    public MessageDialog button(String text) {
        setButton(BUTTON_POSITIVE, text, (OnClickListener) null);
        return this;
    }
}
