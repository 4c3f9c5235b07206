package app.goods.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.R;
import com.peltemex.city.mine.goods.PublishGoodsActivity;

public class PublishDetailImageDeleteListener implements BaseQuickAdapter.OnItemChildClickListener {
   public final PublishGoodsActivity activity;

   public PublishDetailImageDeleteListener(PublishGoodsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      // Only the delete child removes a detail image; any other child click is ignored.
      if (view.getId() == R.id.del) {
         // The item is read before the adapter removes it. In the other order, the next item would
         // be passed instead.
         PublishGoodsActivity.removeUploadImage(this.activity, this.activity.detailAdapter.getItem(position));
         this.activity.detailAdapter.remove(position);
         this.activity.detailAdapter.notifyDataSetChanged();
         // Lay the list out again once the removal has been applied.
         this.activity.detailRecycler.post(new DetailImageListLayoutRunnable(this));
      }

   }
}
