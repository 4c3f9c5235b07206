/*
 * Item click handler for the goods grid that opens the goods detail screen for the tapped entry.
 */
package app.mine.personalcenter.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.beans.GoodsListItemBean;
import com.peltemex.city.mine.goods.GoodsDetailActivity;

public class GoodsItemClickListener implements BaseQuickAdapter.OnItemClickListener {
      public final GoodsListFragment fragment;

      public GoodsItemClickListener(GoodsListFragment fragment) {
         this.fragment = fragment;
      }

      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
         // The item comes from the fragment's own adapter at the given position, not from the
         // adapter argument. It is cast to GoodsListItemBean, and its id is what the detail screen
         // receives.
         GoodsDetailActivity.launch(fragment.getActivity(),
            ((GoodsListItemBean) fragment.adapter.getData().get(position)).getId());
      }
   }
