/*
 * Deletes a title image on the publish screen when its del child is tapped. The item is dropped
 * from the activity's upload records, then from titleAdapter, and then a layout pass is posted.
 */
package app.goods.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.R;
import com.peltemex.city.mine.goods.PublishGoodsActivity;

public class PublishImageDeleteListener implements BaseQuickAdapter.OnItemChildClickListener {
   public final PublishGoodsActivity activity;

   public PublishImageDeleteListener(PublishGoodsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      // Taps on any other clickable child are ignored.
      if (view.getId() == R.id.del) {
         // The item is read before remove, because after removal the position points to a
         // different item or to none.
         PublishGoodsActivity.removeUploadImage(this.activity, this.activity.titleAdapter.getItem(position));
         this.activity.titleAdapter.remove(position);
         this.activity.titleAdapter.notifyDataSetChanged();
         // Lay the list out again once the removal has been applied.
         this.activity.titleRecycler.post(new ImageListLayoutRunnable(this));
      }

   }
}
