/*
 * Binds QunInfoBean items to cards of layout item_personal_center_qun. Every card gets the same
 * width, computed once from the screen width. Each card shows a label chosen from the item's pay
 * and password flags, the item's avatar or a bundled default image, the name and the new_msg text.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.R;
import com.peltemex.city.beans.QunInfoBean;

import java.util.List;

import oss.upload.DensityUtils;
import oss.upload.ImageLoader;

public class QunListAdapter extends BaseQuickAdapter<QunInfoBean, BaseViewHolder> {
    public Context mContext;
    /**
     * Computed once in the constructor and applied to every bound card's layout params, so cards
     * do not resize when the screen rotates.
     */
    public int itemWidth = 0;

    public QunListAdapter(Context context, List<QunInfoBean> data) {
        super(R.layout.item_personal_center_qun, data);
        mContext = context;
        float padding = 16.0F * mContext.getResources().getDisplayMetrics().density;
        // The int cast applies before dividing, so division is integer. At density 3, padding is
        // 48px; on a 1080px screen this gives (1080 - 144) / 2 = 468, and adding the padding makes
        // 516px.
        itemWidth = (int) (DensityUtils.getScreenWidth(mContext) - 3.0F * padding) / 2;
        itemWidth += padding;
    }

    @Override
    public void convert(BaseViewHolder holder, QunInfoBean item) {
        // Only the item at the last data index passes true for the right view; e.g. with 4 items,
        // that is position 3.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            holder.setGone(com.lihang.R.id.right, true);
        } else {
            holder.setGone(com.lihang.R.id.right, false);
        }
        // The pay flag is checked first, so an item with both flags set to "1" is labelled as
        // paid.
        if ("1".equals(item.getIs_pay())) {
            holder.setGone(R.id.tip, true);
            holder.setText(R.id.tip, "付费群");
        } else if ("1".equals(item.getIs_pwd())) {
            holder.setGone(R.id.tip, true);
            holder.setText(R.id.tip, "密码群");
        } else {
            holder.setGone(R.id.tip, false);
        }
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.width = itemWidth;

        // TextUtils.isEmpty also covers a null avatar, which falls back to the bundled default
        // image.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            ImageLoader.loadAvatar(mContext, item.getAvatar(), (ImageView) holder.getView(R.id.qun_icon));
        } else {
            ImageLoader.loadImage(mContext, R.mipmap.group_default_head, (ImageView) holder.getView(R.id.qun_icon));
        }
        // The title and right view ids come from the com.lihang R class, so the item layout must
        // contain views with those ids.
        holder.setText(com.lihang.R.id.title, item.getName());
        holder.setText(R.id.desc,item.getNew_msg());
    }


}
