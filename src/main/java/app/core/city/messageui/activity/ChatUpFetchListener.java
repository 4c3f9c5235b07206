package app.core.city.messageui.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.messageui.activity.ChatActivity;

/**
 * Reaching the top of the list loads the older messages.
 */
public class ChatUpFetchListener implements BaseQuickAdapter.UpFetchListener {
    public final ChatActivity activity;

    public ChatUpFetchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpFetch() {
        ChatActivity.loadMoreMessages(activity);
    }
}
