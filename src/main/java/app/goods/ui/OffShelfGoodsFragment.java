/*
 * Goods list fragment for items that are not published. A row tap opens GoodsDetailActivity for
 * the item's id, and a child tap opens PublishGoodsActivity to edit it.
 */
package app.goods.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.beans.GoodsItemBean;
import com.peltemex.city.mine.goods.GoodsDetailActivity;
import com.peltemex.city.mine.goods.PublishGoodsActivity;

/**
 * Same clicks as the on-sale list, but isPublish returns "0". A child click still opens the publish
 * editor for the item.
 */
public class OffShelfGoodsFragment extends GoodsListFragment {
   @Override
   public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      // The tapped position is read from the adapter data and cast to GoodsItemBean. A null entry
      // shows a load-failure toast and launches nothing.
      final GoodsItemBean item = (GoodsItemBean) adapter.getData().get(position);
      if (item == null) {
         this.showToast("获取商品信息失败");
      } else {
         PublishGoodsActivity.launch(this.getActivity(), item.getId());
      }
   }

   @Override
   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      // Same null check as the child click, but this path opens the detail screen.
      GoodsItemBean item = (GoodsItemBean) adapter.getData().get(position);
      if (item == null) {
         this.showToast("获取商品信息失败");
      } else {
         GoodsDetailActivity.launch(this.getActivity(), item.getId());
      }
   }

   /**
    * GoodsListFragment asks for this value; here it is always "0".
    */
   @Override
   public String isPublish() {
      return "0";
   }
}
