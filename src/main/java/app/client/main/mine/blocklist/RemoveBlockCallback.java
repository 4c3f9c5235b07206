/*
 * Handles the answer to an unblock request for one uid. On success it shows a toast and removes
 * that user's row from the adapter; on error it shows a toast with the server's message or a fixed
 * fallback.
 */
package app.client.main.mine.blocklist;

import android.content.Context;

import com.peltemex.city.beans.FamilyMemberItemBean;
import com.peltemex.city.mine.blocklist.BlackListActivity;

import app.city.api.HttpCallback;

import java.util.List;

/**
 * The user is off the block list: says so and drops the user's row.
 */
public class RemoveBlockCallback extends HttpCallback<Object> {
    private final BlackListActivity activity;
    /**
     * The uid sent in the request, kept so the matching row can be found once the answer arrives.
     */
    private final String uid;

    public RemoveBlockCallback(BlackListActivity activity, Context context, String uid) {
        super(context);
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object result) {
        activity.showToast("已移出黑名单");
        List<FamilyMemberItemBean> rows = BlackListActivity.getAdapter(activity).getData();
        for (int i = 0; i < rows.size(); i++) {
            // Calling equals on uid means a row with a null uid cannot throw. The loop breaks at
            // the first match, so only one row is removed.
            if (uid.equals(rows.get(i).getUid())) {
                BlackListActivity.getAdapter(activity).remove(i);
                break;
            }
        }
    }

    @Override
    public void onError(Throwable e, String msg) {
        // Falls back to a fixed text when msg is null.
        activity.showToast(msg != null ? msg : "移出黑名单失败");
    }
}
