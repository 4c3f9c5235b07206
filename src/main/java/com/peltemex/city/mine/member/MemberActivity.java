/*
 * Shows the membership purchase screen, which has a grid of durations with prices, a grid of
 * payment methods, the VIP expiry date and a pay button that starts a WeChat or Alipay order for
 * the selected price. onCreate sets up both grids with PayItemAdapter instances. It preselects a
 * duration from the intent extra and WeChat as the method, then requests the member config from
 * the server and fills the duration grid from the config cached in AppPrefs. Payment outcomes
 * arrive through PayCallback, which is added to the shared PayManager on each registration and
 * removes itself after its first result. The public static accessors give code outside the class
 * access to private methods and fields.
 */
package com.peltemex.city.mine.member;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.beans.ConfigMemberInfoBean;
import com.peltemex.city.view.CommonTitleBar;

import app.ui.widgets.AppPrefs;
import app.city.core.mine.member.TypeClickListener;
import app.city.core.mine.member.PayClickListener;
import app.city.core.mine.member.MemberInfoCallback;
import app.city.core.mine.member.WechatPayCallback;
import app.city.core.mine.member.AlipayPayCallback;
import app.city.core.mine.member.BalanceCallback;
import app.city.core.mine.member.DelayedRefresh;
import app.city.api.ApiClient;
import app.client.common.ActivityHelper;
import app.city.core.pay.PayManager;
import app.city.core.pay.PayListener;
import app.support.text.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberActivity extends BaseActivity {

    // class members
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    /**
     * Intent extra holding TYPE_ONE or TYPE_TWO. onCreate turns it into the preselected duration
     * index (value minus one) and uses TYPE_ONE when the extra is absent.
     */
    public static final String EXTRA_MEMBER_TYPE_KEY = "EXTRA_MEMBER_TYPE";


    // data
    public int memberType;


    // widgets
    public GridView memberTypeGrid;
    public GridView payGrid;
    /**
     * Assigned late in onCreate, after both grids. loadPriceItems overwrites its text with the
     * selected price.
     */
    public TextView payNowView;
    /**
     * Filled by showVipExpire with either the expiry date or the not-opened label.
     */
    public TextView expireDateView;


    // adapters
    public PayItemAdapter typeAdapter;




    // 显示支付结果
    public class PayCallback implements PayListener {

        /**
         * Price string, sent as the money parameter of the statistics event on success.
         */
        public String amount;
        /**
         * Chooses the statistics event: the WeChat event when true, the Alipay event otherwise.
         */
        public boolean isWechat;

        public PayCallback(String amount, boolean isWechat) {
            this.amount = amount;
            this.isWechat = isWechat;
        }

        /**
         * Returns the enclosing activity instance, for code that holds only the callback.
         */
        public MemberActivity getActivity() {
            return MemberActivity.this;
        }

        @Override
        public void onPaySuccess() {

            showToast("支付成功");
            // Marks the result as OK, so a caller that started this screen for a result can see
            // that a purchase succeeded.
            setResult(RESULT_OK);

            // Statistics parameters: the charged amount and the current user id read from
            // AppPrefs.
            Map<String, String> params = new HashMap<String, String>();
            params.put("money", amount);
            params.put("uid", AppPrefs.getUid(getApplicationContext()));

            // The two branches differ only in event id and label. The parameter map is shared.
            if (isWechat) {
                StatService.onEvent(getApplicationContext(), "STAT_EVENT_WECHAT_CHARGE_OK", "微信本地开通会员成功", 1, params);
            } else {
                StatService.onEvent(getApplicationContext(), "STAT_EVENT_ALIPAY_CHARGE_OK", "支付宝本地开通会员成功", 1, params);
            }

            // 延迟1秒后执行
            new Handler().postDelayed(new DelayedRefresh(this), 1000);

            // unregister pay callback
            PayManager.getInstance(getApplicationContext()).removeListener(this);
        }

        @Override
        public void onPayCancel() {
            // Cancel and failure only show a toast and deregister. Neither sets a result nor
            // schedules the delayed refresh.
            showToast("取消支付");

            // unregister pay callback
            PayManager.getInstance(getApplicationContext()).removeListener(this);
        }

        @Override
        public void onPayFailure() {
            showToast("支付失败");

            // unregister pay callback
            PayManager.getInstance(getApplicationContext()).removeListener(this);
        }
    }


    /**
     * One grid cell. Duration cells set title and price, while payment-method cells set title and
     * iconRes. An unset iconRes stays 0, which getView treats as no icon.
     */
    public static class PayItem {

        public String title;
        public String price;
        public int iconRes;

    }

    /**
     * Renders PayItems as single text cells and tracks one selected position, which is drawn with
     * a border background.
     */
    public static class PayItemAdapter extends ArrayAdapter<PayItem> {

        // 用于显示选中效果
        public int selectedIndex = -1;
        public int unusedIndex = -1;

        /**
         * Static, so it is shared by every adapter instance and holds the resource id from the
         * latest constructor call. Both adapters here pass the same layout.
         */
        public static int layoutRes;
        /**
         * When false, cells show "price元（title）". When true, they show the icon and title only.
         */
        public boolean isIconMode;

        public PayItemAdapter(Context context, int resId, List<PayItem> objects, boolean isIconMode) {
            super(context, resId, objects);

            layoutRes = resId;
            this.isIconMode = isIconMode;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        /**
         * Redraws every cell so the border moves. Any index outside the list, including -1,
         * highlights nothing.
         */
        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;

            // Inflates only when there is no recycled view. Otherwise it reuses the holder stored
            // in the tag and skips findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);

                viewHolder = new ViewHolder();
                viewHolder.description = (TextView) convertView.findViewById(R.id.description);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            PayItem payItem = getItem(position);

            if (!isIconMode) {
                // Example: price "30" with title "1个月" shows "30元（1个月）".
                viewHolder.description.setText(payItem.price + "元（" + payItem.title + "）");
            } else {

                if (payItem.iconRes != 0) {
                    Drawable drawable = getContext().getResources().getDrawable(payItem.iconRes);
                    // Bounds are set by hand because setCompoundDrawables, unlike the
                    // WithIntrinsicBounds variant, draws nothing for a drawable with empty bounds.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    viewHolder.description.setCompoundDrawables(drawable, null, null, null);
                }

                viewHolder.description.setText(payItem.title);
            }

            // Both branches set a background, so a recycled cell never keeps the border of an
            // earlier selected position.
            if (position == selectedIndex) {
                convertView.setBackgroundResource(R.drawable.bg_rect_border);
            } else {
                convertView.setBackgroundColor(0xffffffff);
            }

            return convertView;
        }

        private static class ViewHolder {
            public TextView description;
        }
    }




    // register pay callback for listen pay result
    private void registerPayCallback(String amount, boolean isWechat) {
        // Each call adds a new listener. That listener stays registered until one pay result
        // reaches it.
        PayManager.getInstance(getApplicationContext()).addListener(new PayCallback(amount, isWechat));
    }


    private void payWithWechat(String amount) {
        // Requests a WeChat order for the amount. WechatPayCallback receives the response together
        // with this activity and the amount.
        ApiClient.createWechatOrder(getApplicationContext(), amount, "0", new WechatPayCallback(this, getApplicationContext(), amount));
    }


    private void payWithAlipayBalance(String amount) {
        // Balance payment, reached only from pay-method index 3 in the pay-now handler.
        ApiClient.payByBalance(getApplicationContext(), amount, new BalanceCallback(this, getApplicationContext()));
    }


    // pay with alipay
    private void payWithAlipay(String mount) {
        ApiClient.createAlipayOrder(getApplicationContext(), mount, "0", new AlipayPayCallback(this, getApplicationContext(), mount));
    }


    // show vip expire date when has bought
    private void showVipExpire() {

        // Compares strings, not numbers: "1" and "2" pass and "0" fails. Multi-digit levels are
        // compared character by character.
        if (AppPrefs.getVipLevel(getApplicationContext()).compareTo("1") >= 0) {
            // Keeps the first ten characters of vip_end. The string needs at least ten characters,
            // or substring throws.
            String vipEnd = AppPrefs.getUserInfo(getApplicationContext()).getVip_end().substring(0, 10);
            expireDateView.setText(vipEnd);
        } else {
            expireDateView.setText("未开通");
        }

    }


    // build member price configs
    private List<PayItem> buildPriceItems(ConfigMemberInfoBean conf) {
        // List order is grid order and selection order: index 0 is 1 month and index 1 is 7
        // months, followed by 2, 8, 3, 9 and 6 months, then 1 year.
        List<PayItem> payItemList = new ArrayList<>();

        PayItem payItem;

        payItem = new PayItem();
        payItem.price = conf.getMonth1();
        payItem.title = "1个月";
        payItemList.add(payItem);

        payItem = new PayItem();
        payItem.price = conf.getMonth7();
        payItem.title = "7个月";
        payItemList.add(payItem);

        payItem = new PayItem();
        payItem.price = conf.getMonth2();
        payItem.title = "2个月";
        payItemList.add(payItem);

        payItem = new PayItem();
        payItem.price = conf.getMonth8();
        payItem.title = "8个月";
        payItemList.add(payItem);

        payItem = new PayItem();
        payItem.price = conf.getMonth3();
        payItem.title = "3个月";
        payItemList.add(payItem);

        payItem = new PayItem();
        payItem.price = conf.getMonth9();
        payItem.title = "9个月";
        payItemList.add(payItem);

        payItem = new PayItem();
        payItem.price = conf.getMonth6();
        payItem.title = "6个月";
        payItemList.add(payItem);

        payItem = new PayItem();
        payItem.price = conf.getYear1();
        payItem.title = "1年";
        payItemList.add(payItem);


        return payItemList;
    }


    // build pay method list
    private List<PayItem> buildPayMethods() {

        // Index 0 is WeChat and index 1 is Alipay. The pay-now handler dispatches on these
        // indices.
        List<PayItem> payItemList = new ArrayList<>();

        // wechat pay method
        PayItem payItem = new PayItem();
        payItem.iconRes = R.mipmap.wechat;
        payItem.title = "微信";
        payItemList.add(payItem);

        // alipay method
        payItem = new PayItem();
        payItem.iconRes = R.mipmap.alipay;
        payItem.title = "支付宝";
        payItemList.add(payItem);

        return payItemList;
    }


    private void loadPriceItems() {

        // Reads the config already cached in AppPrefs synchronously, not the response of
        // fetchPayConfig. onCreate has already made sure this config is not null.
        List<PayItem> payItemList = buildPriceItems(AppPrefs.getConfig(this).getPrice());
        // addAll notifies the grid, so the eight cells appear with the highlight chosen in
        // onCreate.
        typeAdapter.addAll(payItemList);

        // The preselected item's price: a price of "30" shows "立即支付30元".
        payNowView.setText(StringUtils.builder("立即支付").append(typeAdapter.getItem(typeAdapter.getSelectedIndex()).price).append("元").toString());
    }


    // fetch pay configs
    private void fetchPayConfig() {
        Context context = getApplicationContext();

        // MemberInfoCallback receives the response with the activity and application context. This
        // method returns before the response arrives.
        ApiClient.getMemberConfig(this, new MemberInfoCallback(this, context));

    }


    // static accessors
    public static void fetchPayConfigFor(MemberActivity self) {
        self.fetchPayConfig();
    }


    public static void refreshVipExpire(MemberActivity self) {
        self.showVipExpire();
    }


    public static PayItemAdapter getTypeAdapter(MemberActivity self) {
        return self.typeAdapter;
    }
    public static TextView getPayNowView(MemberActivity self) {
        return self.payNowView;
    }
    public static void registerPayCallbackFor(MemberActivity self, String amount, boolean isWechat) {
        self.registerPayCallback(amount, isWechat);
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.member_activity);

        initStatusBar();
        initToolbar();

        CommonTitleBar toolbar = findViewById(R.id.toolbar);
        toolbar.setRightTextViewClickable(true);
        // Tapping the right title text opens the member rights screen.
        toolbar.setRightTextViewClickListener(view -> MemberActivity.this.startActivity(new Intent(MemberActivity.this, MemberRightsActivity.class)));


        memberTypeGrid = (GridView) findViewById(R.id.member_type_grid);
        payGrid = (GridView) findViewById(R.id.pay_grid);
        expireDateView = (TextView) findViewById(R.id.member_expire_date);

        // Runs before the config check, so the expiry date is set even when the screen closes
        // right afterwards.
        showVipExpire();


        // Without cached config no prices can be built, so the user sees a message and the
        // activity finishes before any adapter or listener is created.
        if (AppPrefs.getConfig(getApplicationContext()) == null) {
            showMessage("目前充值遇到一点小问题，我们会尽快解决");
            finish();
            return;
        }


        ActivityHelper.attach(this);


        // type adapter
        typeAdapter = new PayItemAdapter(this, R.layout.single_text, new ArrayList<>(), false);
        memberTypeGrid.setAdapter(typeAdapter);

        memberTypeGrid.setOnItemClickListener(new TypeClickListener(this));

        // set to default type item checked
        memberType = getIntent().getIntExtra(EXTRA_MEMBER_TYPE_KEY, TYPE_ONE);
        // Maps the extra to a zero-based cell: TYPE_ONE gives 0 (1 month) and TYPE_TWO gives 1 (7
        // months). loadPriceItems reads the item at this index, so it must lie within the eight
        // built items.
        typeAdapter.setSelectedIndex(memberType - 1);


        // pay adapter
        PayItemAdapter payAdapter = new PayItemAdapter(this, R.layout.single_text, buildPayMethods(), true);
        payGrid.setAdapter(payAdapter);

        payGrid.setOnItemClickListener(new PayClickListener(this, payAdapter));
        // WeChat is preselected, so tapping pay without choosing a method starts a WeChat order.
        payAdapter.setSelectedIndex(0);

        // initialize pay now click listener
        payNowView = (TextView) findViewById(R.id.pay_now);
        payNowView.setOnClickListener(view -> {

            // Returns early on an empty duration list, where getItem would fail.
            if(typeAdapter.getCount() <= 0){
                return ;
            }

            // Price string of the highlighted duration cell.
            String amount = typeAdapter.getItem(typeAdapter.getSelectedIndex()).price;

            if (payAdapter.getSelectedIndex() == 0) {
                payWithWechat(amount);
            } else if (payAdapter.getSelectedIndex() == 1) {
                payWithAlipay(amount);
            } else if (payAdapter.getSelectedIndex() == 2) {
                // index 2 has no pay action
            } else if (payAdapter.getSelectedIndex() == 3) {
                payWithAlipayBalance(amount);
            }

        });


        // Starts the asynchronous config request. The next call uses the already cached config, so
        // the grid fills without waiting for the response.
        fetchPayConfig();

        loadPriceItems();
    }



}
