/*
 * Finishes the activity held by its GoodsSearchCallback, which runs it once the keyboard is
 * hidden.
 */
package app.goods;

public class SearchFinishRunnable implements Runnable {

    public final GoodsSearchCallback callback;

    public SearchFinishRunnable(GoodsSearchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.finish();
    }
}
