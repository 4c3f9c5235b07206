/*
 * Opens the shared ImagePreviewer when an image in the goods detail banner is tapped.
 */
package app.goods.ui;

import com.peltemex.city.mine.goods.GoodsDetailActivity;

import app.ui.widgets.preview.ImagePreviewer;

import com.youth.banner.listener.OnBannerListener;

public class GoodsImagePreviewListener implements OnBannerListener {
   public final GoodsDetailActivity activity;

   public GoodsImagePreviewListener(GoodsDetailActivity activity) {
      this.activity = activity;
   }

   // Opens the preview for the banner's current image.
   @Override
   public void OnBannerClick(int position) {
      // The current image view, every image view and every URL are read from the activity's banner
      // at tap time and passed together to the previewer.
      ImagePreviewer.getInstance().show(this.activity, GoodsDetailActivity.getBanner(this.activity).getCurrentImageView(), GoodsDetailActivity.getBanner(this.activity).getImageViews(), GoodsDetailActivity.getBanner(this.activity).getImageUrls());
   }
}
