/*
 * Holds balance and zfb as text; only zfb has a setter, so callers may replace it.
 */
package com.peltemex.city.beans;

public class WalletWithdrawHomeBean {
    public String balance;
    public String zfb;

    public String getBalance() {
        return balance;
    }

    public String getZfb() {
        return zfb;
    }

    public void setZfb(String zfb) {
        this.zfb = zfb;
    }
}
