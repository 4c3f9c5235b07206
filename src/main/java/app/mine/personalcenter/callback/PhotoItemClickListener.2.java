package app.mine.personalcenter.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.beans.UserAlbumItemBean;
import com.peltemex.city.mine.personalcenter.PhotoActivity;

import app.ui.widgets.AppPrefs;

/**
 * Opens an album, telling the screen whether it belongs to the signed-in user.
 */
public class PhotoItemClickListener
   implements BaseQuickAdapter.OnItemClickListener {

   public final PhotoListFragment fragment;

   public PhotoItemClickListener(PhotoListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      UserAlbumItemBean bean = fragment.adapter.getItem(position);
      // The flag is true only when the fragment's uid equals the uid stored in preferences.
      PhotoActivity.start(fragment.k(), PhotoListFragment.getUid(fragment)
         .equals(AppPrefs.getUid(fragment.k())), bean.getId(), bean.getName());
   }
}
