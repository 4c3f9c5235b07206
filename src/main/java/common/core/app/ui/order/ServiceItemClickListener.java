/*
 * Handles a tap anywhere on a service row. It reads that row's bean by position and opens the chat
 * with its account, the same action the chat button triggers.
 */
package common.core.app.ui.order;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.beans.CustomerServiceItemBean;
import com.peltemex.city.mine.order.PlatformServiceActivity;

import oss.upload.ImageLoader;

/**
 * A tapped service account opens the conversation with it.
 */
public class ServiceItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final PlatformServiceActivity activity;

    public ServiceItemClickListener(PlatformServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter position indexes the data list directly.
        CustomerServiceItemBean item = (CustomerServiceItemBean) adapter.getItem(position);
        // The signed-in user's uid and this uid together form the session id.
        ImageLoader.startChat(activity, item.getUid(), item.getUsername());
    }
}
