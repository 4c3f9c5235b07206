/*
 * Reports the outcome of the block request made from the chat screen as a toast. Success shows a
 * fixed text; an error shows the server's message when there is one, otherwise a fixed failure
 * text. Nothing else on the screen changes.
 */
package app.core.city.messageui.activity;

import android.content.Context;

import com.peltemex.city.messageui.activity.ChatActivity;

import app.city.api.HttpCallback;

/**
 * The answer to blocking the chat's other user.
 */
public class BlockResponseListener extends HttpCallback<Object> {
    public final ChatActivity activity;

    public BlockResponseListener(ChatActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showToast("拉黑成功");
    }

    @Override
    public void onError(Throwable e, String msg) {
        activity.showToast(msg != null ? msg : "拉黑失败");
    }
}
