package app.goods.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import oss.upload.SingleClick;

public class GoodsItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final GoodsListFragment owner;

    public GoodsItemClickListener(GoodsListFragment owner) {
        this.owner = owner;
    }

    @SingleClick
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        owner.onItemClick(adapter, view, position);
    }
}
