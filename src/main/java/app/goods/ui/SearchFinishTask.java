/*
 * Runnable that finishes the search activity through its owner's reference.
 * SearchBarCallback.onCancel passes it along.
 */
package app.goods.ui;

public class SearchFinishTask implements Runnable {
    public final SearchBarCallback owner;

    public SearchFinishTask(SearchBarCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finish();
    }
}
