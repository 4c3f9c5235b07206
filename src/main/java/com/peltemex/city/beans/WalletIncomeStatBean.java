package com.peltemex.city.beans;

/**
 * The sums of an income page's list for today and yesterday.
 */
public class WalletIncomeStatBean {
    public String today;
    public String yesterday;

    public String getToday() {
        return today;
    }

    public String getYesterday() {
        return yesterday;
    }
}
