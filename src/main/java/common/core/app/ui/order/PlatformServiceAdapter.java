/*
 * Binds each CustomerServiceItemBean into one row of item_platform_service: BaseQuickAdapter calls
 * convert once per visible row with that position's bean, and the row's chat button is registered
 * as a child click, so taps on it go to the adapter's OnItemChildClickListener rather than its
 * item click listener.
 */
package common.core.app.ui.order;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.R;
import com.peltemex.city.beans.CustomerServiceItemBean;

import oss.upload.ImageLoader;

import java.util.ArrayList;

/**
 * One customer service account: avatar, name, what it helps with, and a button to talk to it.
 */
public class PlatformServiceAdapter extends BaseQuickAdapter<CustomerServiceItemBean, BaseViewHolder> {

    public PlatformServiceAdapter(Activity activity, ArrayList<CustomerServiceItemBean> data) {
        // The adapter holds this list as its data; getItem(position) in the click listeners reads
        // from it.
        super(R.layout.item_platform_service, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CustomerServiceItemBean item) {
        // Avatars load circle-cropped, with the avatar placeholder shown until the image arrives.
        ImageLoader.loadAvatar(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.user_name, item.getUsername());
        // Tags are joined with single spaces, e.g. ["repair", "delivery"] becomes "repair
        // delivery".
        helper.setText(R.id.tags, TextUtils.join(" ", item.getTags()));
        // This only marks the view; the handler is whatever OnItemChildClickListener the activity
        // sets on the adapter.
        helper.addOnClickListener(R.id.chat);
    }
}
