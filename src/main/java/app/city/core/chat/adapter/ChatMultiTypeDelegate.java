/*
 * Maps each chat message to one of ten ChatAdapter row types by crossing its kind with its
 * direction.
 */
package app.city.core.chat.adapter;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.peltemex.city.messageui.adapter.ChatAdapter;

import app.core.city.messageui.model.ChatMessage;
import app.ui.widgets.AppPrefs;

/**
 * A message's row type: its kind, sent (by the signed-in user) or received.
 */
public class ChatMultiTypeDelegate extends MultiTypeDelegate<ChatMessage> {
    public ChatMultiTypeDelegate(ChatAdapter adapter) {
    }

    @Override
    protected int getItemType(ChatMessage message) {
        // Sent means the sender id equals the signed-in user's id read from AppPrefs.
        boolean send = message.getSenderId().equals(AppPrefs.getUserId(AppPrefs.appContext));
        switch (message.getType()) {
            case IMAGE:
                return send ? ChatAdapter.TYPE_IMAGE_SEND : ChatAdapter.TYPE_IMAGE_RECEIVE;
            case VIDEO:
                return send ? ChatAdapter.TYPE_VIDEO_SEND : ChatAdapter.TYPE_VIDEO_RECEIVE;
            case FILE:
                return send ? ChatAdapter.TYPE_FILE_SEND : ChatAdapter.TYPE_FILE_RECEIVE;
            case AUDIO:
                return send ? ChatAdapter.TYPE_AUDIO_SEND : ChatAdapter.TYPE_AUDIO_RECEIVE;
            // Text and any other kind share the text rows; an IMAGE from another user gives
            // TYPE_IMAGE_RECEIVE, and an unlisted kind from oneself gives TYPE_TEXT_SEND.
            default:
                return send ? ChatAdapter.TYPE_TEXT_SEND : ChatAdapter.TYPE_TEXT_RECEIVE;
        }
    }
}
