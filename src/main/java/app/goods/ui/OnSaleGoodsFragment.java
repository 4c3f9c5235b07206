/*
 * Goods list fragment whose isPublish returns "1". A row tap opens GoodsDetailActivity for the
 * item's id, and a child tap opens PublishGoodsActivity to edit that item.
 */
package app.goods.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.beans.GoodsItemBean;
import com.peltemex.city.mine.goods.GoodsDetailActivity;
import com.peltemex.city.mine.goods.PublishGoodsActivity;

public class OnSaleGoodsFragment extends GoodsListFragment {
   @Override
   public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      // The view id is not checked, so every child registered for clicks opens the editor.
      GoodsItemBean item = (GoodsItemBean)adapter.getData().get(position);
      // A null entry at the position shows a failure toast and launches nothing.
      if (item == null) {
         this.showToast("获取商品信息失败");
      } else {
         PublishGoodsActivity.launch(this.getActivity(), item.getId());
      }
   }

   @Override
   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      GoodsItemBean item = (GoodsItemBean)adapter.getData().get(position);
      if (item == null) {
         this.showToast("获取商品信息失败");
      } else {
         GoodsDetailActivity.launch(this.getActivity(), item.getId());
      }
   }

   @Override
   public String isPublish() {
      return "1";
   }
}
