/*
 * Handles the answer to deleting the conversation from the chat screen. Success shows a toast and
 * finishes the activity; an error shows the server's message or a fallback and leaves the screen
 * open.
 */
package app.core.city.messageui.activity;

import android.content.Context;

import com.peltemex.city.messageui.activity.ChatActivity;

import app.city.api.HttpCallback;

/**
 * The conversation is deleted: the screen closes.
 */
public class DeleteSessionResponseListener extends HttpCallback<Object> {
    public final ChatActivity activity;

    public DeleteSessionResponseListener(ChatActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showToast("删除成功");
        activity.finish();
    }

    @Override
    public void onError(Throwable e, String msg) {
        activity.showToast(msg != null ? msg : "删除失败");
    }
}
