/*
 * Requests a new layout of the comment activity's picRecycler when run. CommentDeleteListener
 * posts it after an image is removed.
 */
package app.goods.ui;

public class LayoutRefreshTask implements Runnable {
    public final CommentDeleteListener owner;

    public LayoutRefreshTask(CommentDeleteListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.picRecycler.requestLayout();
    }
}
