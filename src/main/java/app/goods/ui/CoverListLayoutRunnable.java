package app.goods.ui;

public class CoverListLayoutRunnable implements Runnable {
   public final PublishCoverDeleteListener owner;

   public CoverListLayoutRunnable(PublishCoverDeleteListener owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      // Reaches the cover list through the delete listener's activity field.
      this.owner.activity.detailRecycler.requestLayout();
   }
}
