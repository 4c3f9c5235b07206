/*
 * Removes a photo from the album editor's image list when its delete control is tapped. It then
 * posts a RequestLayoutTask so the RecyclerView lays itself out again after the change.
 */
package app.mine.personalcenter.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.R;
import com.peltemex.city.mine.personalcenter.EditAlbumActivity;

public class AlbumPhotoDeleteListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final EditAlbumActivity activity;

    public AlbumPhotoDeleteListener(EditAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Other child views of an item also report here; only the R.id.del view triggers removal.
        if (view.getId() == R.id.del) {
            activity.imageAdapter.remove(position);
            activity.imageAdapter.notifyDataSetChanged();
            // Posting puts requestLayout on the recycler's message queue, so it runs after this
            // click handler and the adapter notification have finished.
            activity.recyclerView.post(new RequestLayoutTask(this));
        }
    }
}
