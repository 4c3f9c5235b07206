package app.core.city.messageui.activity;

import com.peltemex.city.messageui.activity.ChatActivity;

import app.ui.dialog.ConfirmDialogBuilder;

/**
 * Confirmed: puts the chat's other user on the block list (ChatActivity.blockTargetUser asks
 * /black/create).
 */
public class BlacklistConfirmListener implements ConfirmDialogBuilder.Callback {
    public final ChatActivity activity;

    public BlacklistConfirmListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ChatActivity.blockTargetUser(activity);
    }
}
