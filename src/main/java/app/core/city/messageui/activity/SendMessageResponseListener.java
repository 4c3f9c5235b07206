package app.core.city.messageui.activity;

import android.content.Context;

import com.peltemex.city.beans.SendMessageBean;
import com.peltemex.city.messageui.activity.ChatActivity;

import app.city.api.HttpCallback;
import app.core.city.messageui.model.ChatMessage;
import app.core.city.messageui.model.SendStatus;

/**
 * The server took the message: it shows sent and takes the server's id (recall and paging use it);
 * a conversation opened without a session gets the one the server put it in. Then it is announced
 * on "msg_change". A refused message shows failed.
 */
public class SendMessageResponseListener extends HttpCallback<SendMessageBean> {
    public final ChatActivity activity;
    public final ChatMessage message;

    public SendMessageResponseListener(ChatActivity activity, Context context, ChatMessage message) {
        super(context);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onSuccess(SendMessageBean result) {
        message.setMessageId(result.id);
        message.setStatus(SendStatus.SENT);
        if (ChatActivity.getSessionId(activity).isEmpty()) {
            activity.sessionId = result.sid;
        }
        ChatActivity.getAdapter(activity).notifyDataSetChanged();
        ChatActivity.publishMessageEvent(activity, message);
    }

    @Override
    public void onError(Throwable e, String msg) {
        message.setStatus(SendStatus.FAILED);
        ChatActivity.getAdapter(activity).notifyDataSetChanged();
        if (msg != null) {
            activity.showToast(msg);
        }
    }
}
