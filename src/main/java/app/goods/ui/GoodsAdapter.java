/*
 * Binds each goods item to an item_my_goods row: title and price as text, the picture from its URL
 * or a default image, and the edit button registered for child clicks.
 */
package app.goods.ui;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.R;
import com.peltemex.city.beans.GoodsItemBean;

import oss.upload.ImageLoader;

import java.util.List;

/**
 * Rows of my goods: picture, title and price; the edit button is the row's child click.
 */
public class GoodsAdapter extends BaseQuickAdapter<GoodsItemBean, BaseViewHolder> {

    /**
     * context is not kept; pictures load with the adapter's own mContext.
     */
    public GoodsAdapter(Context context, List<GoodsItemBean> data) {
        super(R.layout.item_my_goods, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsItemBean item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.price, item.getPrice());
        // A null or empty pic falls back to the default picture, which also replaces any picture a
        // recycled row still shows.
        if (item.getPic() != null && !"".equals(item.getPic())) {
            ImageLoader.loadImage(mContext, item.getPic(), (ImageView) helper.getView(R.id.good_img));
        } else {
            helper.setImageResource(R.id.good_img, R.mipmap.default_my_good);
        }
        // Registering edit sends its taps to onItemChildClick instead of the row click.
        helper.addOnClickListener(R.id.edit);
    }
}
