package app.core.city.messageui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.peltemex.city.messageui.activity.ChatActivity;

import app.core.city.messageui.util.ChatInputManager;

/**
 * A touch on the list closes the keyboard and the input panels; the list still scrolls.
 */
public class ChatListTouchListener implements View.OnTouchListener {
    public final ChatActivity activity;
    public final ChatInputManager manager;

    public ChatListTouchListener(ChatActivity activity, ChatInputManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            manager.hidePanels();
        }
        return false;
    }
}
