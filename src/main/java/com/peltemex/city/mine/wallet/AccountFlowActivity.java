package com.peltemex.city.mine.wallet;

import android.os.Bundle;

/**
 * 账户流水: every change of the balance, with today's and yesterday's net change.
 */
public class AccountFlowActivity extends BaseIncomeListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLabels("账户流水", "今日变动", "昨日变动", "类型", "金额", "时间");
    }

    @Override
    public String getListUrl() {
        return "/my_wallet/flowList";
    }

    @Override
    public String getStatUrl() {
        return "/my_wallet/flowStat";
    }
}
