/*
 * A tap on a row opens the preview at the tapped position through PreGoodsActivity.openPreview.
 * The adapter and view arguments are not used.
 */
package app.goods.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.mine.goods.PreGoodsActivity;

public class PreGoodsItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PreGoodsActivity activity;

    public PreGoodsItemClickListener(PreGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PreGoodsActivity.openPreview(activity, position);
    }
}
