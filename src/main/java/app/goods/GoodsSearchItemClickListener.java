/*
 * Opens the goods detail screen for a tapped search result, passing that item's id to
 * GoodsDetailActivity.
 */
package app.goods;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.beans.GoodsListItemBean;
import com.peltemex.city.goods.GoodsSearchFragment;
import com.peltemex.city.mine.goods.GoodsDetailActivity;

public class GoodsSearchItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final GoodsSearchFragment fragment;

    public GoodsSearchItemClickListener(GoodsSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes goodsAdapter's data, which holds when this listener is attached to that
        // same adapter.
        GoodsDetailActivity.launch(fragment.getActivity(), ((GoodsListItemBean) fragment.goodsAdapter.getData().get(position)).getId());
    }
}
