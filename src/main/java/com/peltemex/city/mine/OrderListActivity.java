/*
 * Shows a pull-to-refresh list of orders, pages them from the order API, and lets each row's
 * supplier or buyer cancel, confirm or finish an order behind a confirm dialog. initViews wires
 * the adapter and load listener and starts an auto refresh, then onCreate builds the photo viewer
 * config bound to the rows' product images and also calls loadOrders(true) itself. Page results
 * and order actions go to callback objects that hold this activity and reach back through the
 * static access methods. previewImage fills previewConfig, and showLongClickMenu reads it, so a
 * preview must be open before the copy button is used.
 */
package com.peltemex.city.mine;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.beans.OrderItemBean;
import com.peltemex.city.view.CommonTitleBar;
import com.peltemex.city.view.refreshrecycler.RefreshableRecyclerView;

import app.city.api.ApiClient;
import app.ui.widgets.AppPrefs;
import app.ui.widgets.LoadMoreView;
import app.ui.dialog.ConfirmDialogBuilder;
import app.common.main.image.ImageEngine;
import app.mine.ui.OrderCancelCallback;
import app.mine.ui.OrderCompleteCallback;
import app.mine.ui.OrderConfirmCallback;
import app.mine.ui.OrderDismissListener;
import app.mine.ui.OrderImageClickListener;
import app.mine.ui.OrderListCallback;
import app.goods.RoundBackgroundSpan;
import oss.upload.ImageLoader;
import app.client.common.ActivityHelper;
import app.core.photo.viewer.PhotoViewerManager;
import app.core.photo.viewer.PhotoViewer;
import app.core.photo.style.decode.ImageDecoder;
import app.core.photo.style.progress.ImageProgressLoader;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {

    public RefreshableRecyclerView recyclerView;
    public CommonTitleBar titleBar;
    /**
     * Viewer setup built in onCreate; previewImage sets its image list and index, and the
     * long-click copy button reads them back.
     */
    public PhotoViewer previewConfig;
    /**
     * Created on the first showLongClickMenu call and reused after that.
     */
    public Dialog dialog;
    public OrderAdapter adapter;
    public PhotoViewerManager previewer;

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new OrderAdapter(this, new ArrayList<>());
        adapter.setLoadMoreView(new LoadMoreView());
        // Shown in place of rows when the adapter holds no orders.
        adapter.setEmptyView(ImageLoader.createEmptyView(this, "暂时没有订单"));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setEnableRefresh(true);
        // The listener passes its refresh flag through, and loadOrders uses it to pick page 1 or
        // the next page.
        recyclerView.setOnLoadListener(refresh -> OrderListActivity.this.loadOrders(refresh));
        // Load-more is off on the refresh layout but on for the adapter, which shows the
        // LoadMoreView set above.
        recyclerView.setEnableLoadMore(false);
        adapter.setEnableLoadMore(true);
        recyclerView.getSmartRefreshLayout().autoRefresh();
    }

    // Entry points used by the order callbacks and listeners
    public static void accessFinishOrder(OrderListActivity activity, String orderId) {
        activity.finishOrder(orderId);
    }

    public static void accessConfirmOrder(OrderListActivity activity, String orderId) {
        activity.confirmOrder(orderId);
    }

    public static void accessCancelOrder(OrderListActivity activity, String orderId) {
        activity.cancelOrder(orderId);
    }

    /**
     * Gives outside code the list view, whose current page loadOrders also reads.
     */
    public static RefreshableRecyclerView accessRecyclerView(OrderListActivity activity) {
        return activity.recyclerView;
    }

    public static void accessLoadOrders(OrderListActivity activity, boolean refresh) {
        activity.loadOrders(refresh);
    }

    /**
     * Public instance form of loadOrders for code holding a reference to this activity.
     */
    public void loadOrdersFor(boolean refresh) {
        loadOrders(refresh);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_list_activity);
        setupStatusBar();
        ActivityHelper.addActivity(this);
        initViews();

        previewer = new PhotoViewerManager(this);

        Context context = this.getApplicationContext();
        ImageEngine imageEngine = new ImageEngine(context);
        // Images open with a 300 ms transition, and the config is tied by id to each row's
        // good_img view in the list.
        previewConfig = new PhotoViewer.Builder()
                .setProgressLoader(new ImageProgressLoader())
                .setDecoder(new ImageDecoder())
                .setImageEngine(imageEngine)
                .setDuration(300l)
                .setImageClickListener(new OrderImageClickListener(this))
                .bindRecyclerView(recyclerView.getRecyclerView(), R.id.good_img);


        // This page-1 request is made in addition to the auto refresh started in initViews.
        loadOrders(true);
    }

    /**
     * For example, with page 2 shown, a load-more asks for page "3" with size "30", and the
     * callback is given the refresh flag along with the result.
     */
    private void loadOrders(boolean refresh) {
        // A refresh asks for page 1, a load-more for the page after those shown; the page size is
        // fixed at 30; both are sent as strings.
        ApiClient.fetchOrderList(this.getApplicationContext(), (refresh ? 1 : recyclerView.getCurrentPage() + 1) + "", "30", new OrderListCallback(this, getApplicationContext(), refresh));
    }

    /**
     * Sends the order id to the cancel endpoint; OrderCancelCallback handles the reply with this
     * activity.
     */
    private void cancelOrder(String order_id) {
        ApiClient.cancelOrder(getApplicationContext(), order_id, new OrderCancelCallback(this, getApplicationContext()));
    }

    /**
     * Same pattern as cancelOrder, using the confirm endpoint and OrderConfirmCallback.
     */
    private void confirmOrder(String order_id) {
        ApiClient.confirmOrder(getApplicationContext(), order_id, new OrderConfirmCallback(this, getApplicationContext()));
    }

    /**
     * Same pattern, using the finish endpoint and OrderCompleteCallback.
     */
    private void finishOrder(String order_id) {
        ApiClient.finishOrder(getApplicationContext(), order_id, new OrderCompleteCallback(this, getApplicationContext()));
    }


    /**
     * Passes every loaded order's picture URL in adapter order with indexes 0 to n−1, so the
     * viewer index equals the adapter position; tapping the third row opens at index 2.
     */
    private void previewImage(final int position) {// 查看大图
        List<Integer> list = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            list.add(i);
            urls.add(adapter.getData().get(i).getPic());
        }
        previewConfig.setImageList(urls);
        previewConfig.setPositions(list);
        previewConfig.setCurrentIndex(position);
        previewer.apply(previewConfig).show();
    }


    /**
     * Spaces a three-column grid: outer edges get the full spacing and inner edges half, so with
     * spacing 20 columns get left/right 20/10, 10/10 and 10/20, and each gap between columns adds
     * up to 20.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            View child = view;
            // A view with no adapter position gives −1, and −1 % 3 is −1 in Java, so no case
            // matches and only the top offset is set.
            int position = parent.getChildAdapterPosition(child);
            int nums = 3; // items per row

            outRect.top = spacing;

            switch (position % nums) {
                case 0: // 边缘
                    outRect.left = spacing;
                    outRect.right = spacing / 2;
                    break;
                case 1: // 中间
                    outRect.left = spacing / 2;
                    outRect.right = spacing / 2;
                    break;
                case 2: // 边缘
                    outRect.left = spacing / 2;
                    outRect.right = spacing;
                    break;
            }
        }
    }

    /**
     * The copy button reads the URL at the viewer's current index, so previewImage must have set
     * the image list first.
     */
    public void showLongClickMenu() {
        if (dialog == null) {
            dialog = ImageLoader.createDialog(this);
            View layout = LayoutInflater.from(this).inflate(R.layout.popup_msg_photo_long_click, null);
            layout.findViewById(R.id.copy).setOnClickListener(v -> {
                String imgUrl = (String) previewConfig.getImageList().get(previewConfig.getCurrentIndex());
                ImageLoader.copyToClipboard(this, imgUrl);
                dialog.dismiss();
            });
            layout.findViewById(R.id.cancel).setOnClickListener(v -> {
                dialog.dismiss();
            });
            dialog.setOnDismissListener(new OrderDismissListener(this));
            dialog.setContentView(layout);
        }
        dialog.show();
    }

    /**
     * Binds each OrderItemBean to the item_city_order layout, with buttons chosen by the user's
     * role and the order's status.
     */
    public class OrderAdapter extends BaseQuickAdapter<OrderItemBean, BaseViewHolder> {

        public OrderAdapter(Context context, List<OrderItemBean> data) {
            super(R.layout.item_city_order, data);
        }

        /**
         * Every view state and click listener is set again on each bind, so a recycled row never
         * keeps the previous order's id or button states.
         */
        @Override
        public void convert(BaseViewHolder helper, OrderItemBean bean) {

            // 商品
            if (bean.getPic() == null || "".equals(bean.getPic())) {
                // Orders with a null or empty picture show the default product image.
                helper.setImageResource(R.id.good_img, R.mipmap.default_my_good);
            } else {
                ImageLoader.loadImage(mContext, bean.getPic(), (ImageView) helper.getView(R.id.good_img));
            }
            // The position is read when the image is tapped, not when the row is bound, so it
            // stays right after rows move.
            helper.getView(R.id.good_img).setOnClickListener(view -> previewImage(helper.getAdapterPosition()));
            // With tag "New" and title "Chair" the text is "New Chair" and the red rounded span
            // covers characters 0 to 3; getTag must not be null or length() throws.
            SpannableStringBuilder tag = new SpannableStringBuilder(bean.getTag() + " " + bean.getTitle());
            tag.setSpan(new RoundBackgroundSpan(Color.RED, 20), 0, bean.getTag().length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

            helper.setText(R.id.title, tag);
            helper.setText(R.id.price, bean.getPrice());

            // 用户信息
            ImageLoader.loadImage(mContext, bean.getUser().getAvatar(), (ImageView) helper.getView(R.id.user_avatar));
            helper.setText(R.id.user_name, bean.getUser().getUsername());
            helper.setText(R.id.time, bean.getUser().getOnline());
            // Province and city are joined with a single space.
            helper.setText(R.id.city, bean.getUser().getProvince() + " " + bean.getUser().getCity());

            /*
            订单相关操作按钮
             */
            helper.setText(R.id.order_time, bean.getCreate_at());

            // 供应商
            helper.getView(R.id.cancel).setOnClickListener(view -> {
                // The API call runs only when the dialog is confirmed, using the id of the bean
                // captured by this bind.
                new ConfirmDialogBuilder(mContext)
                        .setTitle("提示")
                        .setMessage("确定要取消订单吗？")
                        .setOnConfirmListener(view1 -> cancelOrder(bean.getId())).show();
            });

            helper.getView(R.id.affirm).setOnClickListener(view -> {
                new ConfirmDialogBuilder(mContext)
                        .setTitle("提示")
                        .setMessage("确定要确认订单吗？")
                        .setOnConfirmListener(view1 -> confirmOrder(bean.getId())).show();

            });

            helper.getView(R.id.finish).setOnClickListener(view -> {
                new ConfirmDialogBuilder(mContext)
                        .setTitle("提示")
                        .setMessage("确定要完成订单吗？")
                        .setOnConfirmListener(view1 -> finishOrder(bean.getId())).show();
            });

            // 采购商
            helper.getView(R.id.cancel_buyer).setOnClickListener(view -> {
                // The buyer's cancel button goes through the same cancelOrder call as the
                // supplier's.
                new ConfirmDialogBuilder(mContext)
                        .setTitle("提示")
                        .setMessage("确定要取消订单吗？")
                        .setOnConfirmListener(view1 -> cancelOrder(bean.getId())).show();
            });

            /*
            状态
             */
            if (bean.getB_uid().equals(AppPrefs.getUserId(mContext))) {// 供应商
                // When the order's b_uid equals the stored user id the row shows the supplier
                // buttons, otherwise the buyer ones; setGone with true shows a view and with false
                // hides it.
                helper.setGone(R.id.merchant_btns, true);
                helper.setGone(R.id.buyer_btns, false);

                // For status "0" the supplier may cancel or confirm. For status "2" they may
                // cancel or finish. Other statuses (cancelled, finished) allow nothing.
                switch (bean.getStatus()) {
                    // Each branch sets all three buttons, so no enabled state is left over from an
                    // earlier bind.
                    case "0":
                        helper.getView(R.id.cancel).setEnabled(true);
                        helper.getView(R.id.affirm).setEnabled(true);
                        helper.getView(R.id.finish).setEnabled(false);
                        break;
                    case "2":
                        helper.getView(R.id.cancel).setEnabled(true);
                        helper.getView(R.id.affirm).setEnabled(false);
                        helper.getView(R.id.finish).setEnabled(true);
                        break;
                    default:
                        helper.getView(R.id.cancel).setEnabled(false);
                        helper.getView(R.id.affirm).setEnabled(false);
                        helper.getView(R.id.finish).setEnabled(false);
                        break;
                }

            } else {// 采购商
                helper.setGone(R.id.merchant_btns, false);
                helper.setGone(R.id.buyer_btns, true);

                // A buyer may cancel only while the status is "0"; "2" and every other status
                // disable the button.
                switch (bean.getStatus()) {
                    case "0":
                        helper.getView(R.id.cancel_buyer).setEnabled(true);
                        break;
                    case "2":
                        helper.getView(R.id.cancel_buyer).setEnabled(false);
                        break;
                    default:
                        helper.getView(R.id.cancel_buyer).setEnabled(false);
                        break;
                }
            }
        }
    }
}
