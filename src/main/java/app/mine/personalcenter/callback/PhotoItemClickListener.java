package app.mine.personalcenter.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.mine.personalcenter.PhotoActivity;

public class PhotoItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PhotoActivity activity;

    /**
     * 构造回调监听器
     *
     * @param activity 宿主 Activity
     */
    public PhotoItemClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes both the position and the clicked view on to openPreview.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PhotoActivity.openPreview(activity, position, view);
    }
}
