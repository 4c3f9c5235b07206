package app.core.city.messageui.activity;

import android.content.Context;

import com.peltemex.city.beans.MessageBean;
import com.peltemex.city.beans.MessageItemBean;
import com.peltemex.city.messageui.activity.ChatActivity;
import com.peltemex.city.messageui.adapter.ChatAdapter;

import app.city.api.HttpCallback;
import app.core.city.messageui.model.ChatMessage;
import app.core.city.messageui.util.MessageConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a page of older messages above the ones shown and takes the loading header away. Up-fetch
 * comes back on unless the page was the last; the first page scrolls to the newest message.
 */
public class LoadMoreResponseListener extends HttpCallback<MessageBean> {
    public final ChatActivity activity;

    public LoadMoreResponseListener(ChatActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(MessageBean page) {
        ChatAdapter adapter = ChatActivity.getAdapter(activity);
        boolean first = adapter.getData().isEmpty();
        List<ChatMessage> messages = new ArrayList<>();
        for (MessageItemBean item : page.list) {
            messages.add(MessageConverter.toChatMessage(item));
        }
        adapter.removeAllHeaderView();
        adapter.addData(0, messages);
        adapter.setUpFetchEnable(!ChatActivity.setHistoryEnd(activity, "1".equals(page.is_end)));
        if (first) {
            activity.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onError(Throwable e, String msg) {
        ChatActivity.getAdapter(activity).removeAllHeaderView();
        activity.showToast(msg != null ? msg : "消息加载失败");
    }
}
