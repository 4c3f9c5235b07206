/*
 * Shows one goods listing and lets the viewer share it, favourite it, open the seller's page or
 * the comments, and buy it; the publisher can also edit or delete it. The listing in goodsInfo
 * comes from the "info" intent extra, or is fetched by goodsId through ApiClient.getGoodsInfo on
 * every onResume, and bindGoodsData copies it into the views. Buying runs a confirm dialog, then a
 * bottom sheet that edits buyCount against stockCount, then requestPurchase. The static accessors
 * at the end let the listener, observer and callback objects created here read and change
 * goodsInfo, buyCount, the dialogs and the banner.
 */
package com.peltemex.city.mine.goods;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.App;
import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.beans.BannerItem;
import com.peltemex.city.beans.CityGoodsInfoBean;
import com.peltemex.city.beans.GoodsItemBean;
import com.peltemex.city.beans.GoodsUploadImgBean;
import com.peltemex.city.mine.personalcenter.PersonalCenterCityActivity;
import com.peltemex.city.view.refreshrecycler.NoScrollerRecyclerView;
import com.youth.banner.Banner;

import com.gyf.immersionbar.ImmersionBar;
import app.ui.widgets.AppPrefs;
import app.ui.dialog.ConfirmDialogBuilder;
import app.goods.RoundBackgroundSpan;
import app.city.core.image.BannerImageLoader;
import app.goods.ui.DialogDismissClickListener;
import app.goods.ui.GoodsDetailBuyerGuaranteeClickListener;
import app.goods.ui.GoodsDetailPlatformGuaranteeClickListener;
import app.goods.ui.GoodsDetailRefundGuaranteeClickListener;
import app.goods.ui.GoodsRuleObserver;
import app.goods.ui.GoodsDetailInfoObserver;
import app.goods.ui.GoodsImagePreviewListener;
import app.goods.ui.GoodsDetailUnfavObserver;
import app.goods.ui.GoodsDetailFavObserver;
import app.city.core.ui.goods.BuyGoodsCallback;
import app.city.core.ui.goods.DeleteGoodsCallback;
import app.city.api.ApiClient;
import app.city.core.share.ShareUtils;
import oss.upload.ImageLoader;
import app.client.common.ActivityHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most views are public fields filled by findViewById in initBanner, initTitleBar and initViews,
 * all called from onCreate, so they are non-null before onResume first loads data.
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {

    public RelativeLayout titleBar;
    public Dialog buyDialog;

    public NoScrollerRecyclerView noScrollRecyclerView;
    public LinearLayout bottomLayout, homeLayout, collectLayout;
    public View homeIcon, collectIcon;

    public Button buyButton;
    public ConfirmDialogBuilder dialogBuilder;


    //轮播
    public ScrollView scrollView;
    public RecyclerView recyclerView;
    public BaseQuickAdapter<String, BaseViewHolder> imageAdapter;
    public List<BannerItem> bannerItems;
    public Banner bannerImage;
    public TextView priceText;
    public TextView detailText;
    public TextView titleText;
    public View userInfoView;
    public ImageView userAvatarView;
    public TextView userNameText;
    public TextView publishTimeText;

    public TextView shopText;
    public TextView onlineText;
    public TextView locationText;
    public TextView goodCmtText, badCmtText, goodRateText;
    public TextView payTypeText;
    public View commentView;
    public Banner topBanner;

    /**
     * Height in pixels for each detail image row; it stays 1 until onCreate sets it from the
     * display width.
     */
    public int imageHeight = 1;


    /**
     * Id from the "id" extra; used to load, delete and list comments, so it is null when only
     * "info" was passed.
     */
    public String goodsId;
    /**
     * Current listing; null until it comes from the intent or a load, and most handlers return
     * early on null.
     */
    public CityGoodsInfoBean goodsInfo;
    /**
     * Quantity in the buy sheet; it is not reset when the sheet reopens, so the last count carries
     * over.
     */
    public int buyCount = 1;
    /**
     * Upper bound for buyCount in updateCountButtons; nothing in this file assigns it, so it stays
     * 1.
     */
    public int stockCount = 1;

    public ImageView placeHolderView;

    /**
     * Reads both extras, styles the status and navigation bars, wires every view, then binds
     * goodsInfo at once when it came with the intent; otherwise the data comes from the load that
     * onResume starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.good_detail_activity);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width times 1920/1080, so a 1080-pixel-wide display gives 1920 and a 720-pixel one gives
        // 1280; multiplying before dividing keeps integer division from cutting the ratio down to
        // 1.
        imageHeight = displayMetrics.widthPixels * 1920 / 1080;

        goodsInfo = getIntent().getParcelableExtra("info");
        goodsId = getIntent().getStringExtra("id");

        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBarMarginTop(R.id.title_bar)
                .statusBarDarkFont(true)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true, 0.2f)
                .init();

        initTitleBar();

        initBanner();

        initViews();

        ActivityHelper.setup(this);

        // With neither extra there is nothing to show, so the screen closes after the toast.
        if (goodsInfo == null) {
            if(goodsId == null || "".equals(goodsId)){
                showToast("获取商品信息失败");
                finish();
            }
            // The divider under R.id.line is shown only while the listing is still to be loaded by
            // id.
            findViewById(R.id.line).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.line).setVisibility(View.GONE);
            bindGoodsData();
        }
    }


    /**
     * A new intent can reach this instance when it is already open; setIntent first makes the
     * getIntent calls below read the new extras rather than the old ones.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        goodsInfo = getIntent().getParcelableExtra("info");
        goodsId = getIntent().getStringExtra("id");

        // Unlike onCreate, this path loads by id directly instead of leaving the load to onResume.
        if (goodsInfo == null) {
            if(goodsId == null || "".equals(goodsId)){
                showToast("获取商品信息失败");
                finish();
            }else {
                loadGoodsById(goodsId);
            }
            findViewById(R.id.line).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.line).setVisibility(View.GONE);
            bindGoodsData();
        }
    }

    /**
     * Every return to the screen fetches the listing again by goodsId, so changes made elsewhere,
     * such as an edit, show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadGoodsById(goodsId);
    }

    /**
     * Adapter for upload image beans; each row loads its image from getSrc into R.id.good_img.
     */
    public class GoodsImageAdapter extends BaseQuickAdapter<GoodsUploadImgBean, BaseViewHolder> {

        public GoodsImageAdapter(Context context, List<GoodsUploadImgBean> goodsItems) {
            super(R.layout.item_detail_images, goodsItems);
        }

        /**
         * Sets the row's height on its existing layout params before loading, so every image gets
         * the same imageHeight whatever its source size.
         */
        @Override
        public void convert(BaseViewHolder helper, GoodsUploadImgBean item) {
            ImageView imageView = (ImageView) helper.getView(R.id.good_img);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = imageHeight;

            ImageLoader.loadImage(mContext, item.getSrc(), imageView);
        }

        private void bindItem(BaseViewHolder helper, GoodsItemBean item) {
        }
    }

    /**
     * R.id.banner is the carousel; automatic paging is off, so it moves only when swiped.
     */
    private void initBanner() {
        topBanner = findViewById(R.id.banner);
        topBanner.isAutoPlay(false);
        topBanner.setBannerStyle(2);
        topBanner.setIndicatorGravity(7);
        // A tap on a carousel page goes to GoodsImagePreviewListener, which gets this activity.
        topBanner.setOnBannerListener(new GoodsImagePreviewListener(this));
    }

    /**
     * Wires the back, share, delete and edit icons of the title bar.
     */
    private void initTitleBar() {
        titleBar = findViewById(R.id.title_bar);

        findViewById(R.id.iv_left_title_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.iv_right_title_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsInfo == null) return; // nothing to share before the goods have loaded
                // The share text is built from the window's decor view and the listing's share
                // URL, then shared together with that URL.
                String s = ShareUtils.buildShareContent(GoodsDetailActivity.this, getWindow().getDecorView(), goodsInfo.getShare_url());
                ShareUtils.share(GoodsDetailActivity.this, goodsInfo.getShare_url(), s);
            }
        });

        findViewById(R.id.iv_right_title_bar2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete icon works only when the publisher's uid equals the stored uid of the
                // signed-in user; any other case, including a listing not loaded yet, just shows a
                // toast.
                if (goodsInfo != null && goodsInfo.getUser().getUid() != null && goodsInfo.getUser().getUid().equals(AppPrefs.getUid(getApplicationContext()))) {
                    showDeleteConfirm();
                } else {
                    showToast("只能删除自己发布的商品");
                }
            }
        });

        findViewById(R.id.iv_right_title_bar3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsInfo != null && goodsInfo.getUser().getUid() != null && goodsInfo.getUser().getUid().equals(AppPrefs.getUid(getApplicationContext()))) {
                    // The same owner test as delete; the editor opens with the listing's own id,
                    // not goodsId.
                    PublishGoodsActivity.launch(GoodsDetailActivity.this, goodsInfo.getId());
                } else {
                    showToast("只能修改自己发布的商品");
                }
            }
        });
    }

    /**
     * Finds the body views and routes the home, favourite, seller, comment and buy taps to this
     * activity's onClick.
     */
    private void initViews() {
        scrollView = findViewById(R.id.scroll_view);

        bottomLayout = findViewById(R.id.bottom_layout);
        buyButton = findViewById(R.id.buy);
        // The same R.id.banner view as topBanner in initBanner, so both fields point to one
        // widget.
        bannerImage = findViewById(R.id.banner);

        priceText = findViewById(R.id.price);

        detailText = findViewById(R.id.goods_detail);
        titleText = findViewById(R.id.goods_title);

        homeLayout = findViewById(R.id.home_layout);
        homeIcon = findViewById(R.id.home_icon);
        homeLayout.setOnClickListener(this);

        collectLayout = findViewById(R.id.collect_layout);
        collectIcon = findViewById(R.id.collect_icon);
        collectLayout.setOnClickListener(this);

        userAvatarView = findViewById(R.id.user_avatar);
        userNameText = findViewById(R.id.user_name);
        publishTimeText = findViewById(R.id.publish_time);

        userInfoView = findViewById(R.id.user_info);
        userInfoView.setOnClickListener(this);

        shopText = findViewById(R.id.xiaodian);
        onlineText = findViewById(R.id.online);
        locationText = findViewById(R.id.location);
        goodCmtText = findViewById(R.id.good_cmt);
        badCmtText = findViewById(R.id.bad_cmt);
        goodRateText = findViewById(R.id.good_rate);
        payTypeText = findViewById(R.id.pay_type);
        commentView = findViewById(R.id.comment);
        commentView.setOnClickListener(this);

        placeHolderView = findViewById(R.id.place_holder);

        // The method reference sends buy taps to the same onClick switch, which handles R.id.buy.
        buyButton.setOnClickListener(this::onClick);
        // The pay type row opens the service sheet with its three guarantees.
        payTypeText.setOnClickListener(v -> showServiceDialog());
    }


    private void initPlaceholder(){

    }
    /**
     * 弹出购物车Dialog
     */
    private void showBuyDialog() {
        // Builds the quantity sheet fresh on each call and keeps it in buyDialog so callbacks can
        // reach it through getBuyDialog; goodsInfo must be non-null here because its price is read
        // without a check.
        buyDialog = ImageLoader.createDialog((Context) this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_buy_good,
                null);
        buyDialog.setContentView(contentView);
        // A tap on the sheet's background view closes it; the inner buttons have their own
        // listeners.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyDialog.dismiss();
            }
        });

        TextView countView = contentView.findViewById(R.id.count);
        ImageView plusView = contentView.findViewById(R.id.jia);
        TextView priceView = contentView.findViewById(R.id.price);
        ImageView minusView = contentView.findViewById(R.id.jian);
        ImageView goodImgView = contentView.findViewById(R.id.good_img);
        TextView stockView = contentView.findViewById(R.id.stock_num);
        Button buyButtonInDialog = contentView.findViewById(R.id.buy);

        // Starts from the current buyCount, so a count left from an earlier sheet is shown again.
        countView.setText(new StringBuilder("").append(buyCount).toString());
        stockView.setText("库存" + stockCount + "件");

        // The unit price; the pay button below shows price times count.
        priceView.setText("" + goodsInfo.getPrice());

        plusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count changes first so that updateCountButtons, the count text and the total
                // all read the new value.
                buyCount++;

                updateCountButtons(plusView, minusView);

                countView.setText(new StringBuilder("").append(buyCount));

                buyButtonInDialog.setText(
                        "立即支付 " + new BigDecimal(goodsInfo.getPrice()).multiply(new BigDecimal(buyCount)) + " 元");
            }
        });

        minusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors plus; updateCountButtons turns minus off once the count reaches 1.
                buyCount--;

                updateCountButtons(plusView, minusView);

                countView.setText(new StringBuilder("").append(buyCount));

                buyButtonInDialog.setText(
                        "立即支付 " + new BigDecimal(goodsInfo.getPrice()).multiply(new BigDecimal(buyCount)) + " 元");
            }
        });
        // After the listeners, which make the buttons clickable again.
        updateCountButtons(plusView, minusView);

        // The total is price times buyCount, so a price of 10 and a count of 3 shows 30.
        buyButtonInDialog.setText(
                "立即支付 " + new BigDecimal(goodsInfo.getPrice()).multiply(new BigDecimal(buyCount)) + " 元");
        buyButtonInDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPurchase();
            }
        });

        styleDialogWindow(buyDialog);
        buyDialog.show();
    }

    /**
     * Copies goodsInfo into every view; it reads the user, comment stats, picture lists and tag
     * without null checks, so these must all be present when it runs.
     */
    private void bindGoodsData() {
        List<String> carouselList = new ArrayList<>();
        // The carousel takes at most 9 pictures: with 12 it gets the first 9, from index 0 to 8.
        if (goodsInfo.getPic_list().size() > 9) {
            carouselList.addAll(goodsInfo.getPic_list().subList(0, 9));
        } else {
            carouselList.addAll(goodsInfo.getPic_list());
        }

        topBanner.setImages(carouselList)
                .setImageLoader(new BannerImageLoader())
                .start();

        detailText.setText(goodsInfo.getDesc());
        // The tag and title joined by a space, with the rounded red span over the tag's characters
        // only: tag "new" and title "Lamp" give "new Lamp" with the span on 0 to 3.
        SpannableStringBuilder ssb = new SpannableStringBuilder(goodsInfo.getTag() + " " + goodsInfo.getTitle());
        RoundBackgroundSpan roundBackgroundSpan = new RoundBackgroundSpan(Color.RED, 20);
        ssb.setSpan(roundBackgroundSpan, 0, goodsInfo.getTag().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(ssb);
        Log.e("rowan", "rowan   detail  price :" + goodsInfo.getPrice());
        priceText.setText(goodsInfo.getPrice() + "");
        updateCollectIcon();

        userNameText.setText(goodsInfo.getUser().getUsername());

        publishTimeText.setText(goodsInfo.getPublish_at());

        ImageLoader.loadImage(this, goodsInfo.getUser().getAvatar(), userAvatarView);

        // The edit and delete icons become visible only for the publisher, using the same uid test
        // as their click handlers.
        if (goodsInfo != null && goodsInfo.getUser().getUid() != null && goodsInfo.getUser().getUid().equals(AppPrefs.getUid(getApplicationContext()))) {
            findViewById(R.id.iv_right_title_bar2).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_right_title_bar3).setVisibility(View.VISIBLE);
        }

        onlineText.setText(goodsInfo.getUser().getOnline());
        locationText.setText(goodsInfo.getUser().getProvince() + " " + goodsInfo.getUser().getCity());
        goodCmtText.setText(goodsInfo.getCmt_stat().getGood_num());
        badCmtText.setText(goodsInfo.getCmt_stat().getBad_num());
        goodRateText.setText(goodsInfo.getCmt_stat().getGood_rate());
        payTypeText.setText(goodsInfo.getPay_type());

        LinearLayout linearLayout = findViewById(R.id.ll_goods_detail);
        // Old rows are removed first, so binding again after a reload does not stack a second set
        // of images.
        linearLayout.removeAllViews();
        for (String item : goodsInfo.getPic_2_list()) {
            // Inflated without a parent, so the item layout's root layout parameters are not
            // applied when it is added.
            View container = LayoutInflater.from(this).inflate(R.layout.item_goods_detail, null);
            linearLayout.addView(container);
            ImageView img = container.findViewById(R.id.img);
            ImageLoader.loadImage(this, item, img);
        }
    }

    /**
     * Asks for confirmation and only deletes when the confirm button is pressed.
     */
    private void showDeleteConfirm() {
        new ConfirmDialogBuilder(this)
                .title("删除商品")
                .message("确定删除商品？")
                .confirmText("确认")
                .cancelText("取消")
                .onConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteGoods();
                    }
                }).show();
    }

    private void deleteGoods() {
        Map<String, String> params = new HashMap<>();
        // The delete request sends goodsId under the key "id"; its result goes to
        // DeleteGoodsCallback.
        params.put("id", goodsId);

        ApiClient.deleteGoods(getApplicationContext(), params, new DeleteGoodsCallback(this, getApplicationContext()));
    }

    /**
     * Shared look of the buy and service sheets; the window can be null, so the styling is skipped
     * in that case.
     */
    private void styleDialogWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full size on both sides; with bottom gravity the panel sits at the screen
            // bottom over a light 0.1 dim.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(R.color.mainDialogBg);
            window.setWindowAnimations(-1);
            window.setGravity(Gravity.BOTTOM);
            window.setDimAmount(0.1f);
        }
    }

    /**
     * A new service sheet each time; its three tip rows open separate guarantee handlers.
     */
    private void showServiceDialog() {
        Dialog dialog = ImageLoader.createDialog((Context) this);
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.popup_service_description, null);

        TextView autoText = contentView.findViewById(R.id.auto_text);

        // A tap on the background or on the OK button closes the sheet.
        contentView.setOnClickListener(new DialogDismissClickListener(this, dialog));

        contentView.findViewById(R.id.service_ok).setOnClickListener(v -> dialog.dismiss());

        contentView.findViewById(R.id.tip2)
                .setOnClickListener(new GoodsDetailBuyerGuaranteeClickListener(this));

        contentView.findViewById(R.id.tip3)
                .setOnClickListener(new GoodsDetailPlatformGuaranteeClickListener(this));

        contentView.findViewById(R.id.tip4)
                .setOnClickListener(new GoodsDetailRefundGuaranteeClickListener(this));

        dialog.setContentView(contentView);

        styleDialogWindow(dialog);
        dialog.show();
    }

    /**
     * Handles the buy button and the body views wired in initViews.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_info:
            case R.id.home_layout:

                // The seller row and the home row both open the publisher's page, and do nothing
                // until the listing and its uid are known.
                if (goodsInfo == null || TextUtils.isEmpty(goodsInfo.getUser().getUid())) {
                    return;
                }

                PersonalCenterCityActivity.launch(this, goodsInfo.getUser().getUid());
                break;
            case R.id.buy:
                // The builder is kept in dialogBuilder so other classes can get it through
                // getDialogBuilder; the buy sheet opens only after the user confirms.
                dialogBuilder = new ConfirmDialogBuilder(this);
                dialogBuilder
                        .title("提示")
                        .message("确认购买？")
                        .confirmText("确认")
                        .cancelText("取消")
                        .onConfirm(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showBuyDialog();
                            }
                        }).show();

                break;
            case R.id.collect_layout:
                toggleCollect();
                break;
            case R.id.comment:
                CommentsListActivity.start(GoodsDetailActivity.this, goodsId);
                break;
        }
    }

    /**
     * Buys by goodsInfo's id; BuyGoodsCallback receives the same id to handle the result.
     */
    private void requestPurchase() {
        String id = goodsInfo.getId();
        ApiClient.buyGoods(GoodsDetailActivity.this, id,
                new BuyGoodsCallback(GoodsDetailActivity.this,
                        getApplicationContext(), id));
    }

    /**
     * The value "1" in is_fav means favourited, so the tap removes it; any other value, null
     * included, adds it.
     */
    private void toggleCollect() {
        if (goodsInfo == null) {
            return;
        }

        String isFav = goodsInfo.getIs_fav();

        if ("1".equals(isFav)) {
            //call cancel.
            ApiClient.cancelFavorite(this, goodsInfo.getId(),
                    new GoodsDetailUnfavObserver(this, App.context));
        } else {
            //call fav.
            ApiClient.addFavorite(this, goodsInfo.getId(),
                    new GoodsDetailFavObserver(this, App.context));
        }
    }

    /**
     * Same "1" test as toggleCollect, so the icon matches the state the next tap will change.
     */
    private void updateCollectIcon() {
        if (goodsInfo == null) {
            return;
        }
        String isFav = goodsInfo.getIs_fav();
        if ("1".equals(isFav)) {
            collectIcon.setBackgroundResource(R.mipmap.icon_24_collectblue);
        } else {
            collectIcon.setBackgroundResource(R.mipmap.icon_24_collect);
        }
    }

    private void loadGoodsById(String id) {
        // Clears the old banner, title and description first, so a previous item is not shown
        // while the new one loads. GoodsDetailInfoObserver fills them back in.
        clearGoodsViews();
        // The result goes to GoodsDetailInfoObserver with this activity, which can set and bind
        // the new listing through the accessors below.
        ApiClient.getGoodsInfo(getApplicationContext(), id, new GoodsDetailInfoObserver(GoodsDetailActivity.this, getApplicationContext()));
    }

    /**
     * Worked cases with stock 3: a count of 3 turns plus off and minus on, 2 turns both on, 1
     * turns plus on and minus off.
     */
    private void updateCountButtons(View plusButton, View subButton) {
        // Plus is on only while the count is under the stock, minus only while it is over 1: with
        // stock 1 and count 1 both are off.
        if (buyCount >= stockCount && buyCount <= 1) {
            plusButton.setClickable(false);
            plusButton.setBackgroundResource(R.drawable.plus_unclickable);
            subButton.setClickable(false);
            subButton.setBackgroundResource(R.drawable.sub_unclickable);
        } else if (buyCount == stockCount) {
            plusButton.setClickable(false);
            plusButton.setBackgroundResource(R.drawable.plus_unclickable);
            subButton.setClickable(true);
            subButton.setBackgroundResource(R.drawable.sub_clickable);
        } else if (buyCount == 1) {
            plusButton.setClickable(true);
            plusButton.setBackgroundResource(R.drawable.plus_clickable);
            subButton.setClickable(false);
            subButton.setBackgroundResource(R.drawable.sub_unclickable);
        } else {
            plusButton.setClickable(true);
            plusButton.setBackgroundResource(R.drawable.plus_clickable);
            subButton.setClickable(true);
            subButton.setBackgroundResource(R.drawable.sub_clickable);
        }
    }

    /**
     * Asks the API for the goods rule and hands the reply to GoodsRuleObserver.
     */
    private void fetchGoodsRule(String label) {
        ApiClient.fetchGoodsRule(getApplicationContext(), new GoodsRuleObserver(this, getApplicationContext()));
    }

    /**
     * Empties the carousel, description and title while a load is running.
     */
    private void clearGoodsViews() {
        topBanner.update(new ArrayList<BannerItem>());
        detailText.setText("");
        titleText.setText("");
    }

    /**
     * Starts this screen with only an id, so the listing is fetched in onResume rather than bound
     * in onCreate.
     */
    public static void launch(Context context, String id) {
        Intent i = new Intent(context, GoodsDetailActivity.class);
        i.putExtra("id", id);

        context.startActivity(i);
    }

    // Accessors used by the listener and callback classes of this screen.
    public static Banner getBanner(GoodsDetailActivity activity) {
        return activity.topBanner;
    }

    /**
     * May be null before the first load finishes.
     */
    public static CityGoodsInfoBean getGoodsInfo(GoodsDetailActivity activity) {
        return activity.goodsInfo;
    }

    /**
     * Rebinds every view from the current goodsInfo, so call setGoodsInfo first when there is a
     * new listing.
     */
    public static void reloadGoodsData(GoodsDetailActivity activity) {
        activity.bindGoodsData();
    }

    /**
     * Pixel height used for detail image rows, set in onCreate.
     */
    public static int getImageHeight(GoodsDetailActivity activity) {
        return activity.imageHeight;
    }

    /**
     * Redraws the favourite icon from the current goodsInfo's is_fav.
     */
    public static void refreshCollectIcon(GoodsDetailActivity activity) {
        activity.updateCollectIcon();
    }

    /**
     * The last buy sheet built, or null if none has been opened.
     */
    public static Dialog getBuyDialog(GoodsDetailActivity activity) {
        return activity.buyDialog;
    }

    /**
     * Reads buyCount without changing it.
     */
    public static int getBuyCount(GoodsDetailActivity activity) {
        return activity.buyCount;
    }

    /**
     * Returns the count from before the increment: with buyCount 2 it returns 2 and leaves 3.
     */
    public static int incrementBuyCount(GoodsDetailActivity activity) {
        return activity.buyCount++;
    }

    /**
     * Also returns the old value: with buyCount 2 it returns 2 and leaves 1.
     */
    public static int decrementBuyCount(GoodsDetailActivity activity) {
        return activity.buyCount--;
    }

    /**
     * Null until the buy button has been tapped once.
     */
    public static ConfirmDialogBuilder getDialogBuilder(GoodsDetailActivity activity) {
        return activity.dialogBuilder;
    }

    /**
     * Sends the purchase request for the current goodsInfo.
     */
    public static void callRequestPurchase(GoodsDetailActivity activity) {
        activity.requestPurchase();
    }

    /**
     * Replaces the listing without touching the views; reloadGoodsData must follow for the screen
     * to show it.
     */
    public static CityGoodsInfoBean setGoodsInfo(GoodsDetailActivity activity, CityGoodsInfoBean bean) {
        activity.goodsInfo = bean;
        return bean;
    }

    /**
     * The label argument is passed on as is to fetchGoodsRule.
     */
    public static void fetchGoodsRule(GoodsDetailActivity activity, String label) {
        activity.fetchGoodsRule(label);
    }

    /**
     * Lets a callback apply the same enable rules to its own plus and minus views.
     */
    public static void updateCountButtons(GoodsDetailActivity activity, View plusButton, View subButton) {
        activity.updateCountButtons(plusButton, subButton);
    }

    /**
     * Stores the builder and returns it unchanged.
     */
    public static ConfirmDialogBuilder setDialogBuilder(GoodsDetailActivity activity, ConfirmDialogBuilder builder) {
        activity.dialogBuilder = builder;
        return builder;
    }

    /**
     * Clears the views and fetches the listing with the given id.
     */
    public static void callLoadGoodsById(GoodsDetailActivity activity, String id) {
        activity.loadGoodsById(id);
    }
}
