/*
 * Forwards child-view clicks from the goods list adapter to the owning GoodsListFragment's
 * abstract onItemChildClick. The forwarding method carries the @SingleClick annotation.
 */
package app.goods.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import oss.upload.SingleClick;

public class GoodsItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final GoodsListFragment owner;

    public GoodsItemChildClickListener(GoodsListFragment owner) {
        this.owner = owner;
    }

    @SingleClick
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        owner.onItemChildClick(adapter, view, position);
    }
}
