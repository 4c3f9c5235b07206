package app.goods.ui;

public class DetailImageListLayoutRunnable implements Runnable {
   public final PublishDetailImageDeleteListener owner;

   public DetailImageListLayoutRunnable(PublishDetailImageDeleteListener owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      // Reaches the detail image list through the delete listener's activity field.
      this.owner.activity.detailRecycler.requestLayout();
   }
}
