package com.peltemex.city.beans;

/**
 * One row of a wallet list: what it was (or who paid), the signed amount and the time.
 */
public class WalletListItemBean {
    public String id;
    public String title;
    public String money;
    public String create_at;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getCreate_at() {
        return create_at;
    }
}
