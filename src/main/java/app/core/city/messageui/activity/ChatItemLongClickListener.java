/*
 * Handles a long press on a chat row's child view by passing that row's message to the activity's
 * message menu.
 */
package app.core.city.messageui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.messageui.activity.ChatActivity;

import app.core.city.messageui.model.ChatMessage;

/**
 * A long press on a message opens its menu (copy, recall).
 */
public class ChatItemLongClickListener implements BaseQuickAdapter.OnItemChildLongClickListener {
    public final ChatActivity activity;

    public ChatItemLongClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        activity.showMessageMenu((ChatMessage) adapter.getItem(position));
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
