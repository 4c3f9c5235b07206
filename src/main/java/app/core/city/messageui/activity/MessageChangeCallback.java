package app.core.city.messageui.activity;

import com.blankj.rxbus.RxBus;
import com.google.gson.Gson;
import com.peltemex.city.beans.MessageItemBean;
import com.peltemex.city.beans.WsMessageBean;
import com.peltemex.city.messageui.activity.ChatActivity;
import com.peltemex.city.messageui.adapter.ChatAdapter;

import app.core.city.messageui.util.MessageConverter;
import app.ui.widgets.AppPrefs;

/**
 * A new message of this conversation arrives: it goes at the end of the list. The screen posts its
 * own sent messages on the same tag; those are on the list already and are left out.
 */
public class MessageChangeCallback extends RxBus.Callback<WsMessageBean> {
    public final ChatActivity activity;

    public MessageChangeCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(WsMessageBean event) {
        if (!"msg_create".equals(event.event) || !ChatActivity.getSessionId(activity).equals(event.sid)) {
            return;
        }
        MessageItemBean item = new Gson().fromJson(event.msg, MessageItemBean.class);
        if (item.uid.equals(AppPrefs.getUid(activity))) {
            return;
        }
        ChatAdapter adapter = ChatActivity.getAdapter(activity);
        adapter.addData(MessageConverter.toChatMessage(item));
        activity.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }
}
