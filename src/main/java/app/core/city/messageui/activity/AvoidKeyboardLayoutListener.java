package app.core.city.messageui.activity;

import android.view.View;

import com.peltemex.city.messageui.activity.ChatActivity;

/**
 * When the list gets shorter (the keyboard or a panel opened), keeps the last message in sight.
 */
public class AvoidKeyboardLayoutListener implements View.OnLayoutChangeListener {
    public final ChatActivity activity;

    public AvoidKeyboardLayoutListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom < oldBottom) {
            v.post(() -> activity.recyclerView.scrollToPosition(ChatActivity.getAdapter(activity).getItemCount() - 1));
        }
    }
}
