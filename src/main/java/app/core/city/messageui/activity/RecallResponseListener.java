/*
 * Handles the recall answer for one message id. Success removes the adapter row with that id; an
 * error shows the server's message or a fallback text.
 */
package app.core.city.messageui.activity;

import android.content.Context;

import com.peltemex.city.messageui.activity.ChatActivity;
import com.peltemex.city.messageui.adapter.ChatAdapter;

import app.city.api.HttpCallback;

/**
 * The message is recalled: its row goes.
 */
public class RecallResponseListener extends HttpCallback<Object> {
    public final ChatActivity activity;
    public final String messageId;

    public RecallResponseListener(ChatActivity activity, Context context, String messageId) {
        super(context);
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public void onSuccess(Object result) {
        ChatAdapter adapter = ChatActivity.getAdapter(activity);
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Calling equals on messageId means a row with a null id cannot throw. The method
            // returns right after removing one row, because the later indices shift.
            if (messageId.equals(adapter.getData().get(i).getMessageId())) {
                adapter.remove(i);
                return;
            }
        }
    }

    @Override
    public void onError(Throwable e, String msg) {
        activity.showToast(msg != null ? msg : "撤回失败");
    }
}
