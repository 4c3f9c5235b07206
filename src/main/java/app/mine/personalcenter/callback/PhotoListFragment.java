/*
 * Shows a user's album photos as a paged two-column grid. onCreateView reads the uid argument,
 * builds the list, adapter and empty view, and routes load requests to loadPhotos. onViewCreated
 * requests page 1, and PhotoListCallback returns each page or a failure through showPhotos.
 * onInitData scrolls back to the top when photos are already loaded.
 */
package app.mine.personalcenter.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.R;
import com.peltemex.city.baseview.MyGridLayoutManager;
import com.peltemex.city.beans.UserAlbumItemBean;
import com.peltemex.city.view.refreshrecycler.RefreshableRecyclerView;

import app.city.api.ApiClient;
import app.ui.widgets.BaseFragment;
import app.ui.widgets.ItemSpacingDecoration;
import app.ui.widgets.LoadMoreView;
import oss.upload.DensityUtils;
import oss.upload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotoListFragment extends BaseFragment {

   public PhotoAdapter adapter;
   public RefreshableRecyclerView recyclerView;
   public String uid;

   /**
    * Static accessor that gives code holding only the fragment access to uid.
    */
   public static String getUid(PhotoListFragment fragment) {
      return fragment.uid;
   }

   @Override
   public void onInitData() {
      // Scrolls to the first item only when the adapter holds data; an empty or null list is left
      // alone.
      if (adapter.getData() != null && adapter.getData().size() > 0) {
         recyclerView.getRecyclerView().smoothScrollToPosition(0);
      }
   }

   public void setUid(String uid) {
      this.uid = uid;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   public void loadPhotos(boolean isRefresh) {
      if (TextUtils.isEmpty(uid)) {
         return;
      }
      // A refresh sends page 1; otherwise the current page plus one, so page 4 follows page 3.
      // Each request asks for 30 photos.
      String nowPage = !isRefresh ? recyclerView.getCurrentPage() + 1 + "" : "1";
      ApiClient.fetchAlbumList(getAppContext(), uid, nowPage, "30", new PhotoListCallback(this, getAppContext(), isRefresh));
   }

   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // uid is read from the arguments here and again in onViewCreated, so the arguments must
      // carry it.
      uid = getArguments().getString("uid");
      recyclerView = (RefreshableRecyclerView) inflater.inflate(R.layout.xxxxxx, container, false);
      recyclerView.setId(View.generateViewId());
      adapter = new PhotoAdapter(getContext(), new ArrayList<UserAlbumItemBean>());
      adapter.setLoadMoreView(new LoadMoreView());
      adapter.setEmptyView(ImageLoader.createEmptyView(getActivity(), "暂时没有照片"));
      adapter.setOnItemClickListener(new PhotoItemClickListener(this));
      recyclerView.setLayoutManager(new MyGridLayoutManager(getContext(), 2));
      recyclerView.setAdapter(adapter);
      recyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
      recyclerView.setEnableRefresh(false);
      recyclerView.getRecyclerView().addItemDecoration(new ItemSpacingDecoration(DensityUtils.dpToPx(getContext(), 4.0F)));
      // Every load request from the list, refresh or next page, goes through loadPhotos.
      recyclerView.setOnLoadListener(isRefresh -> loadPhotos(isRefresh));
      return recyclerView;
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      uid = getArguments().getString("uid");
      loadPhotos(true);
   }


   /**
    * A null list marks a failed request; otherwise the page goes to the list along with isRefresh.
    */
   public void showPhotos(List<UserAlbumItemBean> list, boolean isRefresh) {
      if (list != null) {
         recyclerView.onLoadSuccess(list, isRefresh);
      } else {
         recyclerView.onLoadFailed();
      }
   }

   /**
    * Like showPhotos, but also passes currentPage through to the list with the photos.
    */
   public void showPhotosAtPage(List<UserAlbumItemBean> photos, int currentPage, boolean isRefresh) {
      if (photos != null) {
         recyclerView.onLoadSuccess(photos, currentPage, isRefresh);
      } else {
         recyclerView.onLoadFailed();
      }
   }

   public class PhotoAdapter extends BaseQuickAdapter<UserAlbumItemBean, BaseViewHolder> {

      public PhotoAdapter(Context context, List<UserAlbumItemBean> data) {
         super(R.layout.item_my_photo, data);
      }

      @Override
      public void convert(BaseViewHolder helper, UserAlbumItemBean item) {
         if (item != null && !"".equals(item)) {
            ImageLoader.loadImage(mContext, item.getSrc(), (ImageView) helper.getView(R.id.good_img));
         } else {
            // The bundled default image replaces the photo on this branch.
            helper.setImageResource(R.id.good_img, R.mipmap.default_my_good);
         }

         //title
         helper.setText(R.id.title, item.getName());

         //top
         helper.setGone(R.id.top, "1".equals(item.getIs_top()));
      }
   }
}
