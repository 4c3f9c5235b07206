package app.mine.personalcenter.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.beans.UserAlbumItemBean;
import com.peltemex.city.mine.personalcenter.PhotoActivity;

import app.ui.widgets.AppPrefs;

/**
 * In an album's photo list, opens the preview; in an album list, opens an album, telling the
 * screen whether it belongs to the signed-in user.
 */
public class PhotoItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PhotoActivity activity;

   public final PhotoListFragment fragment;

    /**
     * 构造回调监听器
     *
     * @param activity 宿主 Activity
     */
    public PhotoItemClickListener(PhotoActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

   public PhotoItemClickListener(PhotoListFragment fragment) {
      this.activity = null;
      this.fragment = fragment;
   }

    /**
     * Passes both the position and the clicked view on to openPreview.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (fragment == null) {
        PhotoActivity.openPreview(activity, position, view);
            return;
        }
      UserAlbumItemBean bean = fragment.adapter.getItem(position);
      // The flag is true only when the fragment's uid equals the uid stored in preferences.
      PhotoActivity.start(fragment.getActivity(), PhotoListFragment.getUid(fragment)
         .equals(AppPrefs.getUid(fragment.getActivity())), bean.getId(), bean.getName());
    }
}
