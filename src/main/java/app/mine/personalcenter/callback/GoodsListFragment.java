/*
 * Shows a user's goods as a paged two-column grid. onCreateView builds the refreshable list,
 * adapter, empty view and click handler, and routes the list's load requests to loadGoods.
 * onViewCreated reads the uid argument and asks for the first page. Each request carries a
 * GoodsListCallback, which returns the page or a failure through showGoods. uid must be non-empty
 * before any load, or loadGoods does nothing.
 */
package app.mine.personalcenter.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.R;
import com.peltemex.city.baseview.MyGridLayoutManager;
import com.peltemex.city.beans.GoodsListItemBean;
import com.peltemex.city.view.refreshrecycler.RefreshableRecyclerView;

import app.city.api.ApiClient;
import app.goods.RoundBackgroundSpan;
import app.ui.widgets.BaseFragment;
import app.ui.widgets.ItemSpacingDecoration;
import app.ui.widgets.LoadMoreView;
import oss.upload.DensityUtils;
import oss.upload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsListFragment extends BaseFragment {


   public RefreshableRecyclerView recyclerView;
   public GoodsAdapter adapter;

   /**
    * User whose goods are listed. Null or empty means no request is sent.
    */
   public String uid;

   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // The inflated root is the refreshable list itself, and it is returned as the fragment's
      // view.
      recyclerView = (RefreshableRecyclerView) inflater.inflate(R.layout.xxxxxx, container, false);
      // Gives this instance's list an id that is unique at runtime.
      recyclerView.setId(View.generateViewId());
      adapter = new GoodsAdapter(getContext(), new ArrayList<>());
      adapter.setLoadMoreView(new LoadMoreView());
      adapter.setEmptyView(ImageLoader.createEmptyView(getActivity(), "暂无最新商品"));
      adapter.setOnItemClickListener(new GoodsItemClickListener(this));
      recyclerView.getRecyclerView().addItemDecoration(new ItemSpacingDecoration(DensityUtils.dpToPx(getContext(), 4.0F)));
      recyclerView.setLayoutManager(new MyGridLayoutManager(getContext(), 2));
      recyclerView.setAdapter(adapter);
      recyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
      // Pull-to-refresh is disabled. The listener below still sends any load request, refresh or
      // next page, to loadGoods.
      recyclerView.setEnableRefresh(false);
      recyclerView.setOnLoadListener(isRefresh -> loadGoods(isRefresh));
      return recyclerView;
   }

   public void setUid(String uid) {
      this.uid = uid;
   }

   public void loadGoods(boolean isRefresh) {
      if (TextUtils.isEmpty(uid)) {
         return;
      }
      // A refresh always asks for page 1; otherwise the next page after the list's current one, so
      // current page 2 gives "3". The page size is fixed at 30.
      String nowPage = !isRefresh ? recyclerView.getCurrentPage() + 1 + "" : "1";
      ApiClient.fetchUserGoodsList(getAppContext(), uid, nowPage, "30", null,
         new GoodsListCallback(this, getAppContext(), isRefresh));
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      // uid is taken from the fragment arguments here, replacing any value set through setUid, and
      // the first page is requested immediately.
      uid = getArguments().getString("uid");
      loadGoods(true);
   }

   /**
    * A null list means the request failed. Otherwise the list receives the page together with the
    * refresh flag.
    */
   public void showGoods(List<GoodsListItemBean> list, boolean isRefresh) {
      if (list != null) {
         recyclerView.onLoadSuccess(list, isRefresh);
      } else {
         recyclerView.onLoadFailed();
      }
   }

   public class GoodsAdapter extends BaseQuickAdapter<GoodsListItemBean, BaseViewHolder> {

      public GoodsAdapter(Context context, List<GoodsListItemBean> data) {
         super(R.layout.item_main_goods, data);
      }


      @Override
      public void convert(BaseViewHolder helper, GoodsListItemBean item) {
         //status状态
         if ("1".equals(item.getStatus())) {
            // Status 1 hides the status label, and 2 and 3 show it with a delisted or under-review
            // caption. Any other value leaves the label as the recycled holder last had it.
            helper.setGone(R.id.status_text, false);
         } else if ("2".equals(item.getStatus())) {
            helper.setGone(R.id.status_text, true);
            helper.setText(R.id.status_text, "已下架");
         } else if ("3".equals(item.getStatus())) {
            helper.setGone(R.id.status_text, true);
            helper.setText(R.id.status_text, "审核中");
         }

         // The user info block is hidden, although its texts and avatar are still filled in below
         // when a user is present.
         helper.setGone(R.id.user_info, false);

         // The text is the tag, one space, then the title. The rounded red background covers only
         // the tag's characters: a three-letter tag spans indices 0 to 3.
         SpannableStringBuilder builder = new SpannableStringBuilder(item.getTag() + " " + item.getTitle());
         // 设置背景颜色
         builder.setSpan(new RoundBackgroundSpan(Color.RED, 20),
            0,
            item.getTag().length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

         helper.setText(R.id.title, builder);
         helper.setText(R.id.price, item.getPrice());
         helper.setText(R.id.count, item.getCreate_at() + "");
         if (item.getUser() != null) {
            // Appending an empty string turns each value into text, so a null shows as the word
            // null.
            helper.setText(R.id.user_name, item.getUser().getUsername() + "");
            helper.setText(R.id.time, item.getUser().getOnline() + "");
            helper.setText(R.id.city, item.getUser().getCity() + "");

            ImageLoader.loadAvatar(GoodsListFragment.this.getContext(), item.getUser().getAvatar(), (ImageView) helper.getView(R.id.user_avatar));
         }

         // With no picture URL, whether null or empty, the bundled default image is set, so a
         // recycled cell never keeps an earlier picture.
         if (item.getPic() != null && !"".equals(item.getPic())) {
            ImageLoader.loadImage(mContext, item.getPic(), (ImageView) helper.getView(R.id.good_img));
         } else {
            helper.setImageResource(R.id.good_img, R.mipmap.default_my_good);
         }


      }
   }
}
