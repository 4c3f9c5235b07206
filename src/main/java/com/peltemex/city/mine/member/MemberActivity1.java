/*
 * Shows a membership purchase screen with a duration grid of months and years, the VIP expiry
 * date, a balance view and a pay button. onCreate sets up the grid with PriceItemAdapter and
 * preselects a cell from the intent extra. It then requests the member config and the user info,
 * whose responses go to ConfigCallback and BalanceLoadCallback. Unlike MemberActivity, this class
 * never fills the grid itself; buildPriceItemsFor and getTypeAdapter expose the builder and the
 * adapter to code outside it. Pressing pay opens a confirmation dialog, and confirming sends the
 * selected price to ApiClient.buyMember.
 */
package com.peltemex.city.mine.member;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.beans.DsConfigMemberInfoBean;
import com.peltemex.city.view.CommonTitleBar;

import app.ui.widgets.AppPrefs;
import app.ui.dialog.ConfirmDialogBuilder;
import app.city.core.mine.member.PriceTypeClickListener;
import app.city.core.mine.member.ConfigCallback;
import app.city.core.mine.member.BalanceLoadCallback;
import app.city.core.mine.member.PurchaseCallback;
import app.city.api.ApiClient;
import app.client.common.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class MemberActivity1 extends BaseActivity {

    // class members
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final String EXTRA_MEMBER_TYPE_KEY = "EXTRA_MEMBER_TYPE";


    // data
    public int memberType;


    // widgets
    public GridView memberTypeGrid;
    public TextView payNowView;
    public TextView expireDateView;
    public TextView balanceView;


    // adapters
    public PriceItemAdapter typeAdapter;




    public static class PriceItem {

        public String title;
        public String price;
        public int iconRes;

    }

    /**
     * Same rendering and single-selection logic as PayItemAdapter in MemberActivity. Here selected
     * and unselected cells use card backgrounds.
     */
    public static class PriceItemAdapter extends ArrayAdapter<PriceItem> {

        // 用于显示选中效果
        public int selectedIndex = -1;
        public int unusedIndex = -1;

        /**
         * Static, so every instance uses the resource id from the latest constructor call.
         */
        public static int layoutRes;
        public boolean isIconMode;

        public PriceItemAdapter(Context context, int resId, List<PriceItem> objects, boolean isIconMode) {
            super(context, resId, objects);

            layoutRes = resId;
            this.isIconMode = isIconMode;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        /**
         * Redraws all cells so the border moves. An out-of-range index highlights nothing.
         */
        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;

            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);

                viewHolder = new ViewHolder();
                viewHolder.description = (TextView) convertView.findViewById(R.id.description);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            PriceItem payItem = getItem(position);

            if (!isIconMode) {
                // Example: price "120" with title "1年" shows "120元（1年）".
                viewHolder.description.setText(payItem.price + "元（" + payItem.title + "）");
            } else {

                if (payItem.iconRes != 0) {
                    Drawable drawable = getContext().getResources().getDrawable(payItem.iconRes);
                    // Without explicit bounds, setCompoundDrawables would draw nothing.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    viewHolder.description.setCompoundDrawables(drawable, null, null, null);
                }

                viewHolder.description.setText(payItem.title);
            }

            // Both branches set a background, so recycled cells never keep a stale border.
            if (position == selectedIndex) {
                convertView.setBackgroundResource(R.drawable.bg_card_border);
            } else {
                convertView.setBackgroundResource(R.drawable.bg_card);
            }

            return convertView;
        }

        private static class ViewHolder {
            public TextView description;
        }
    }




    private void fetchBalance() {
        // Requests user info for BalanceLoadCallback. balanceView is reachable from outside
        // through getBalanceView.
        ApiClient.fetchUserInfo(MemberActivity1.this, new BalanceLoadCallback(this, getApplicationContext()));
    }


    // fetch pay configs
    private void loadPayConfig() {

        // Asynchronous. The grid stays empty until items are added from outside this class.
        ApiClient.getMemberConfig(this, new ConfigCallback(this, getApplicationContext()));

    }


    // purchase member
    private void purchaseMember(String price) {
        // Sends the chosen price string. PurchaseCallback receives the response together with this
        // activity.
        ApiClient.buyMember(MemberActivity1.this, price, new PurchaseCallback(MemberActivity1.this, getApplicationContext()));
    }


    // show vip expire date when has bought
    private void showVipExpire() {

        // String comparison: "1" and "2" pass and "0" fails.
        if (AppPrefs.getVipLevel(getApplicationContext()).compareTo("1") >= 0) {
            // Shows vip_end exactly as stored, without trimming.
            expireDateView.setText(AppPrefs.getUserInfo(getApplicationContext()).getVip_end());
        } else {
            expireDateView.setText("未开通");
        }

    }


    // build member price configs
    private List<PriceItem> buildPriceItems(DsConfigMemberInfoBean conf) {
        // Indices alternate months and years: index 0 is 1 month and index 1 is 1 year, followed
        // by 2 months, 2 years, 3 months, 3 years, 6 months and 6 years.
        List<PriceItem> payItemList = new ArrayList<>();

        // item price 1月
        PriceItem item = new PriceItem();
        item.price = conf.getMonth1();
        item.title = "1个月";
        payItemList.add(item);

        // item price 1年
        item = new PriceItem();
        item.price = conf.getYear1();
        item.title = "1年";
        payItemList.add(item);

        // item price 2月
        item = new PriceItem();
        item.price = conf.getMonth2();
        item.title = "2个月";
        payItemList.add(item);

        // item price 2年
        item = new PriceItem();
        item.price = conf.getYear2();
        item.title = "2年";
        payItemList.add(item);

        // item price 3月
        item = new PriceItem();
        item.price = conf.getMonth3();
        item.title = "3个月";
        payItemList.add(item);

        // item price 3年
        item = new PriceItem();
        item.price = conf.getYear3();
        item.title = "3年";
        payItemList.add(item);

        // item price 6月
        item = new PriceItem();
        item.price = conf.getMonth6();
        item.title = "6个月";
        payItemList.add(item);

        // item price 6年
        item = new PriceItem();
        item.price = conf.getYear6();
        item.title = "6年";
        payItemList.add(item);

        return payItemList;
    }


    // static accessors
    public static void loadPayConfigFor(MemberActivity1 self) {
        
        self.loadPayConfig();
    }


    public static TextView getBalanceView(MemberActivity1 self){
        return self.balanceView;
    }

    /**
     * Returns a raw List whose elements are PriceItem objects, so callers need a cast.
     */
    public static List buildPriceItemsFor(MemberActivity1 self, DsConfigMemberInfoBean conf){
        return self.buildPriceItems(conf);
    }

    public static void refreshVipExpire(MemberActivity1 self){
        self.showVipExpire();
    }


    public static PriceItemAdapter getTypeAdapter(MemberActivity1 self) {
        return self.typeAdapter;
    }
    public static TextView getPayNowView(MemberActivity1 self) {
        return self.payNowView;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_activity);

        initStatusBar();
        initToolbar();

        CommonTitleBar toolbar = findViewById(R.id.toolbar);
        toolbar.setRightTextViewClickable(true);
        toolbar.setRightTextViewClickListener(view -> MemberActivity1.this.startActivity(new Intent(MemberActivity1.this, MemberRightsActivity.class)));


        memberTypeGrid = (GridView) findViewById(R.id.member_type_grid);
        expireDateView = (TextView) findViewById(R.id.member_expire_date);
        balanceView = (TextView) findViewById(R.id.balance);

        showVipExpire();


        // With no cached config the screen shows a message and closes before the grid, the
        // listeners or any request are set up.
        if (AppPrefs.getConfig(getApplicationContext()) == null) {
            showMessage("目前充值遇到一点小问题，我们会尽快解决");
            finish();
            return;
        }


        ActivityHelper.attach(this);


        // type adapter
        typeAdapter = new PriceItemAdapter(this, R.layout.single_text, new ArrayList<>(), false);
        memberTypeGrid.setAdapter(typeAdapter);

        memberTypeGrid.setOnItemClickListener(new PriceTypeClickListener(this));

        // set to default type item checked
        memberType = getIntent().getIntExtra(EXTRA_MEMBER_TYPE_KEY, TYPE_ONE);
        // TYPE_ONE selects index 0 (1 month) and TYPE_TWO selects index 1 (1 year). The grid is
        // still empty at this point, so the highlight appears once items are added.
        typeAdapter.setSelectedIndex(memberType - 1);

        // initialize pay now click listener
        payNowView = (TextView) findViewById(R.id.pay_now);

        payNowView.setOnClickListener(view -> {

            // Until config items reach the grid, tapping pay does nothing.
            if(typeAdapter.getCount() <= 0){
                return ;
            }


            new ConfirmDialogBuilder(this)
                    .title("提示")
                    .message("确认开通会员？")
                    .onConfirm(view1 -> {
                        // Reads the adapter and its selection when the user confirms, not when the
                        // dialog opened.
                        PriceItemAdapter typeAdapter1 = MemberActivity1.this.typeAdapter;
                        String amount = typeAdapter1.getItem(typeAdapter1.getSelectedIndex()).price;

                        purchaseMember(amount);

                    })
                    .show();
        });


        // load configuration data
        loadPayConfig();

        // fetch balance
        fetchBalance();
    }
}
