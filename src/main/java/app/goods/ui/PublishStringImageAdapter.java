/*
 * Adapter for images given as plain URL strings, using the same row layout as PublishImageAdapter.
 * Each URL loads into img, and del is registered for child clicks.
 */
package app.goods.ui;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.R;

import java.util.List;

import oss.upload.ImageLoader;

public  class PublishStringImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
   public boolean selectable;

   public PublishStringImageAdapter(Context context, List<String> list) {
      super(R.layout.publish_good_item_title, list);
      this.selectable = false;
   }

   @Override
   public void convert(BaseViewHolder holder, String url) {
      // The string itself is the image source, with no bean around it.
      ImageLoader.load(this.mContext, url, (ImageView)holder.getView(R.id.img));
      holder.addOnClickListener(R.id.del);
   }
}
