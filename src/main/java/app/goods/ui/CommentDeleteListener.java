/*
 * Handles taps on the del child view in the comment activity's image list. It deletes the image's
 * local file, removes the item from imageAdapter and posts a relayout of picRecycler.
 */
package app.goods.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.R;
import com.peltemex.city.mine.goods.GoodsPublishCommentsActivity;

public class CommentDeleteListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final GoodsPublishCommentsActivity activity;

    public CommentDeleteListener(GoodsPublishCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.del:
                // The item is read before remove, because afterwards position refers to the next
                // item or is past the end.
                GoodsPublishCommentsActivity.deleteLocalFileOf(activity, activity.imageAdapter.getItem(position));
                activity.imageAdapter.remove(position);
                activity.imageAdapter.notifyDataSetChanged();
                // Posting defers the relayout to a later pass of the main message loop, after the
                // removal and change notification above.
                activity.picRecycler.post(new LayoutRefreshTask(this));
                break;
        }
    }
}
