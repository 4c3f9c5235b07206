/*
 * Adapter that shows upload image beans in the publish_good_item_title row layout. Each row loads
 * the bean's src into img and registers del for child clicks.
 */
package app.goods.ui;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.R;
import com.peltemex.city.beans.GoodsUploadImgBean;

import java.util.List;

import oss.upload.ImageLoader;

public  class PublishImageAdapter extends BaseQuickAdapter<GoodsUploadImgBean, BaseViewHolder> {
   public boolean selectable;

   public PublishImageAdapter(Context context, List<GoodsUploadImgBean> list) {
      super(R.layout.publish_good_item_title, list);
      // Starts as false for every new adapter.
      this.selectable = false;
   }

   @Override
   public void convert(BaseViewHolder holder, GoodsUploadImgBean item) {
      ImageLoader.load(this.mContext, item.getSrc(), (ImageView)holder.getView(R.id.img));
      // Registering del routes delete taps to the adapter's OnItemChildClickListener, such as
      // PublishImageDeleteListener.
      holder.addOnClickListener(R.id.del);
   }
}
