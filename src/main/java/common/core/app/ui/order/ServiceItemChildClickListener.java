/*
 * Handles taps on a row's registered child views, which is the chat button in
 * PlatformServiceAdapter. It reads the tapped row's bean by position and opens the chat with that
 * account through ImageLoader.startChat.
 */
package common.core.app.ui.order;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.beans.CustomerServiceItemBean;
import com.peltemex.city.mine.order.PlatformServiceActivity;

import oss.upload.ImageLoader;

/**
 * The row's chat button opens the conversation with its service account.
 */
public class ServiceItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final PlatformServiceActivity activity;

    public ServiceItemChildClickListener(PlatformServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds only while the adapter's data is CustomerServiceItemBean.
        CustomerServiceItemBean item = (CustomerServiceItemBean) adapter.getItem(position);
        // startChat parses this uid as a long when someone is signed in, so it must be numeric.
        ImageLoader.startChat(activity, item.getUid(), item.getUsername());
    }
}
