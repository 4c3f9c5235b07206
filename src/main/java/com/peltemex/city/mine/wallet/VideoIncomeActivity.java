/*
 * Sets up the shared income list screen for video income by giving it six labels and the relative
 * paths of its list and stats endpoints.
 */
package com.peltemex.city.mine.wallet;

import android.os.Bundle;

/**
 * 视频分成
 */
public class VideoIncomeActivity extends BaseIncomeListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initLabels("视频收入", "今日收入", "昨日收入", "付费用户", "收入金额", "收入时间");
    }

    @Override
    public String getListUrl() {
        return "/my_wallet/videoIncomeList";
    }

    @Override
    public String getStatUrl() {
        return "/my_wallet/videoIncomeStat";
    }

}
