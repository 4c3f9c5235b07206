/*
 * Runnable that asks the album editor's RecyclerView to lay itself out again, reaching the view
 * through the listener's activity.
 */
package app.mine.personalcenter.callback;

public class RequestLayoutTask implements Runnable {
    public final AlbumPhotoDeleteListener listener;

    public RequestLayoutTask(AlbumPhotoDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.recyclerView.requestLayout();
    }
}
