/*
 * Lists one goods item's comments page by page and offers edit, delete or report on each one. The
 * host sets goodsId and then calls loadComments, which requests a page through
 * ApiClient.fetchGoodsCommentList with a CommentsListCallback. showComments hands the result to
 * the RefreshableRecyclerView, or marks the load failed when the list is null. CommentAdapter
 * binds each row, including a nested PhotoAdapter grid whose images open a previewer. The static
 * helpers let the callback and observer objects, which receive this fragment, show toasts, reload
 * or delete.
 */
package com.peltemex.city.mine.goods;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.R;
import com.peltemex.city.baseview.MyGridLayoutManager;
import com.peltemex.city.baseview.ExpandableTextView;
import com.peltemex.city.beans.GoodsCommentsItemBean;
import com.peltemex.city.view.refreshrecycler.RefreshableRecyclerView;

import app.support.text.util.StringUtils;
import app.ui.widgets.BaseFragment;
import app.ui.widgets.AppPrefs;
import app.ui.widgets.LoadMoreView;
import app.ui.widgets.preview.ImagePreviewer;
import app.ui.widgets.BottomMenuDialog;
import app.ui.dialog.ConfirmDialogBuilder;
import app.goods.ui.CommentDeleteObserver;
import app.goods.ui.CommentsListCallback;
import app.goods.ui.ReportCallback;
import app.city.api.ApiClient;
import oss.upload.DensityUtils;
import oss.upload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommentsFragment extends BaseFragment {

    /**
     * Null until setGoodsId is called; loadComments does nothing while it is empty.
     */
    public String                           goodsId;
    public RefreshableRecyclerView          recyclerView;
    public CommentAdapter                   adapter;

    /**
     * Shows the message, then reloads from page 1.
     */
    public static void showToastAndReload(CommentsFragment fragment, String message) {
        fragment.showToast(message);
        fragment.loadComments(true);
    }

    public static void showToastMessage(CommentsFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static void deleteComment(CommentsFragment fragment, String commentId) {
        fragment.deleteComment(commentId);
    }

    public static String getGoodsId(CommentsFragment fragment) {
        return fragment.goodsId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onInitData() {

        // Scrolls back to the top only when items are already loaded.
        if (adapter.getData() != null) {
            if (adapter.getData().size() > 0) {
                recyclerView.getRecyclerView().smoothScrollToPosition(0);
            }
        }
    }

    public void setGoodsId(String id) {
        goodsId = id;
    }

    public void loadComments(boolean isRefresh) {

        if (TextUtils.isEmpty(goodsId)) {
            return;
        }

        // A refresh asks for page "1"; otherwise the page after the recycler view's current one is
        // requested, so current page 2 gives "3". Each page holds up to 30 comments.
        String page = isRefresh ? "1" : "" + (recyclerView.getCurrentPage() + 1);
        ApiClient.fetchGoodsCommentList(getAppContext(), goodsId, page, "30", new CommentsListCallback(this,
                getAppContext(), isRefresh));
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is the RefreshableRecyclerView itself, and it is returned as the
        // fragment's view; each instance gets a newly generated id.
        recyclerView = (RefreshableRecyclerView) inflater.inflate(R.layout.xxxxxx, container, false);
        recyclerView.setId(View.generateViewId());
        adapter = new CommentAdapter(getContext(), new ArrayList<>());
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setEmptyView(ImageLoader.createEmptyView(getActivity(), "暂时没有评论"));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With refresh off, a reload from page 1 comes only from loadComments(true), called by the
        // host or by showToastAndReload.
        recyclerView.setEnableRefresh(false);

        // 8 dp is converted to pixels for the screen density and applied on all four sides.
        int padding = DensityUtils.dp2px(getAppContext(), 8.0f);
        recyclerView.setPadding(padding, padding, padding, padding);

        recyclerView.setOnLoadListener(isRefresh -> loadComments(isRefresh));
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    /**
     * Only null counts as a failure; an empty list is still a successful load.
     */
    public void showComments(List<GoodsCommentsItemBean> comments, boolean isRefresh) {
        if (null != comments) {
            recyclerView.onLoadSuccess(comments, isRefresh);
        } else {
            recyclerView.onLoadFailed();
        }
    }

    /**
     * Same as above, but also passes the total count on.
     */
    public void showComments(List<GoodsCommentsItemBean> comments, int total, boolean isRefresh) {
        if (null != comments) {
            recyclerView.onLoadSuccess(comments, total, isRefresh);
        } else {
            recyclerView.onLoadFailed();
        }
    }

    public class CommentAdapter extends BaseQuickAdapter<GoodsCommentsItemBean, BaseViewHolder> {

        public CommentAdapter(Context applicationContext, List<GoodsCommentsItemBean> itemBean) {
            super(R.layout.item_goods_comments, itemBean);
        }

        /**
         * Sets every view of the row on each bind, so a reused row shows nothing from its previous
         * comment.
         */
        @Override
        public void convert(BaseViewHolder baseViewHolder, GoodsCommentsItemBean itemBean) {
            // Without a user, the name, online status, location and avatar views show empty, not
            // those of the row's previous comment.
            if (itemBean.getUser() != null) {
                baseViewHolder.setText(R.id.user_name, StringUtils.builder("").append(itemBean.getUser().getUsername()).toString());
                baseViewHolder.setText(R.id.online, StringUtils.builder("").append(itemBean.getUser().getOnline()).toString());
                // Province and city are joined with one space.
                baseViewHolder.setText(R.id.location, itemBean.getUser().getProvince() + " " + itemBean.getUser().getCity());
                ImageLoader.loadAvatar(getContext(), itemBean.getUser().getAvatar(), (ImageView) baseViewHolder.getView
                        (R.id.user_avatar));
            } else {
                baseViewHolder.setText(R.id.user_name, "").setText(R.id.online, "").setText(R.id.location, "");
                ImageLoader.loadAvatar(getContext(), null, (ImageView) baseViewHolder.getView(R.id.user_avatar));
            }

            baseViewHolder.setText(R.id.score, itemBean.getStar());
            baseViewHolder.setText(R.id.order_time, itemBean.getOrder_date());

            ((ExpandableTextView) baseViewHolder.getView(R.id.content)).setContent(itemBean.getBody());

            //更多
            baseViewHolder.getView(R.id.more).setOnClickListener(v -> {
                // Built inside the click listener, so each tap creates a new menu.
                BottomMenuDialog dialog = new BottomMenuDialog(mContext);

                List<BottomMenuDialog.MenuItem> items = new ArrayList<>(3);

                // The menu depends on ownership: the comment's author can edit or delete it, and
                // anyone else, or a comment without a user, can only report it.
                if (itemBean.getUser() != null && itemBean.getUser().getUid().equals(AppPrefs.getUid(mContext))){
                    // 修改评论
                    items.add(new BottomMenuDialog.MenuItem("修改评论", v1 -> {
                        // Passes the goods id and this comment's id. CommentsListActivity reloads
                        // the list in onResume when the user comes back.
                        GoodsPublishCommentsActivity.launch(getActivity(), getGoodsId(CommentsFragment.this), itemBean.getId());
                        dialog.dismiss();
                    }));
                    // 删除评论
                    items.add(new BottomMenuDialog.MenuItem("删除评论", v1 -> {
                        deleteComment(itemBean.getId());
                        dialog.dismiss();
                    }));
                } else {
                    // 举报评论
                    items.add(new BottomMenuDialog.MenuItem("举报评论", v1 -> {
                        showReportDialog(itemBean.getId());
                        dialog.dismiss();
                    }));
                }
                dialog.setItems(items).show();
            });

            // A new PhotoAdapter and grid layout manager are made for each bind, so the grid shows
            // only this comment's pictures.
            PhotoAdapter adapter = new PhotoAdapter(mContext, itemBean.getPic_list());
            RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.recycle_pic);
            recyclerView.setLayoutManager(new MyGridLayoutManager(mContext, 3));
            recyclerView.setAdapter(adapter);
            // requestLayout is posted, so it runs after the current pass, once the new adapter is
            // attached.
            recyclerView.post(() -> recyclerView.requestLayout());
        }
    }

    /**
     * Binds one comment's image URLs; tapping an image opens the previewer at that image.
     */
    public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PhotoAdapter(Context applicationContext, List<String> itemBean) {
            super(R.layout.item_photo, itemBean);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            ImageLoader.loadImage(mContext, item, (ImageView) helper.getView(R.id.good_img));
            helper.getView(R.id.good_img).setOnClickListener(v -> {
                // The position is read at tap time, not bind time.
                previewImages(helper.getAdapterPosition(), v);
            });
        }

        /**
         * Copies the adapter's URLs into a new list and opens the previewer at index cur, anchored
         * on the tapped view. A tap on the second of three images passes cur 1 with all three
         * URLs.
         */
        private void previewImages(int cur, View view) {
            List<String> picList = new ArrayList<>();
            for (int i = 0; i < getData().size(); i++) {
                picList.add(getData().get(i));
            }
            ImagePreviewer.getInstance().show(getActivity(), cur, (ImageView) view, picList);
        }
    }

    //删除点评
    private void deleteComment(String commentId) {
        // The third argument is a fixed string sent with every delete request.
        ApiClient.deleteComment(getAppContext(), commentId, "haha", new CommentDeleteObserver(CommentsFragment.this, getAppContext()));
    }

    //举报点评
    public void reportComment(String commentId, String content) {
        ApiClient.reportComment(getAppContext(), commentId, content, new ReportCallback(this, getAppContext()));
    }

    /**
     * On confirm, the trimmed text from the dialog's field is sent with the comment id to
     * reportComment.
     */
    public void showReportDialog(String id) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_comments_report, null);
        EditText reportContent = (EditText) view.findViewById(R.id.et_content);
        new ConfirmDialogBuilder(getActivity())
                .setTitle("举报评论")
                .setMessage("")
                .setCustomView(view, 0, 0)
                .setOnConfirmListener(v -> {
                    reportComment(id, reportContent.getText().toString().trim());
                })
                .show();
    }
}
