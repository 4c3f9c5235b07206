package com.peltemex.city.beans;

/**
 * The wallet page's figures: the balance and today's goods and promotion income.
 */
public class WalletHomeBean {
    public String balance;
    public String today_goods_income;
    public String today_share_income;

    public String getBalance() {
        return balance;
    }

    public String getToday_goods_income() {
        return today_goods_income;
    }

    public String getToday_share_income() {
        return today_share_income;
    }
}
