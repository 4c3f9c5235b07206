package app.core.city.messageui.activity;

import android.content.DialogInterface;

import com.peltemex.city.messageui.activity.ChatActivity;

/**
 * The picture's long-press dialog closed; the viewer under it stays as it was.
 */
public class PhotoDialogDismissListener implements DialogInterface.OnDismissListener {
    public final ChatActivity activity;

    public PhotoDialogDismissListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
