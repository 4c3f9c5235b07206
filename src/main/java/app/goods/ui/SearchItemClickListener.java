/*
 * Opens GoodsDetailActivity for a tapped search result. It looks up the item by position in the
 * search adapter's data and passes the item's id.
 */
package app.goods.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.beans.GoodsItemBean;
import com.peltemex.city.mine.goods.GoodsDetailActivity;
import com.peltemex.city.mine.goods.GoodsSearchActivity;

public class SearchItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final GoodsSearchActivity activity;

    public SearchItemClickListener(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes the adapter's data holds GoodsItemBean items. The position indexes
        // getData() directly.
        GoodsItemBean item = (GoodsItemBean) GoodsSearchActivity.getSearchAdapter(activity).getData().get(position);
        GoodsDetailActivity.launch(activity, item.getId());
    }
}
