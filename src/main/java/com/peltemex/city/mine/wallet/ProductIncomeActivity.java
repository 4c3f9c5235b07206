/*
 * Points the shared income list at the goods-income list and summary paths, and labels it as
 * product income with buyer, amount and time columns.
 */
package com.peltemex.city.mine.wallet;

import android.os.Bundle;

/**
 * 商品分成
 */
public class ProductIncomeActivity extends BaseIncomeListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which sets the layout that holds these labels.
        initLabels("商品收入", "今日收入", "昨日收入", "购买用户", "收入金额", "收入时间");
    }

    @Override
    public String getListUrl() {
        return "/my_wallet/goodsIncomeList";
    }

    @Override
    public String getStatUrl() {
        return "/my_wallet/goodsIncomeStat";
    }
}
