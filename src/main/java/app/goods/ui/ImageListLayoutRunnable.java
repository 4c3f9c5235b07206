/*
 * Posted after a title image is removed, so the activity's title image list is laid out again.
 */
package app.goods.ui;

public class ImageListLayoutRunnable implements Runnable {
   public final PublishImageDeleteListener owner;

   public ImageListLayoutRunnable(PublishImageDeleteListener owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.activity.titleRecycler.requestLayout();
   }
}
