/*
 * Holds four public String fields with getters and setters that store values unchanged. uid and
 * my_balance are strings, so comparing or summing them needs parsing, and avatar is stored without
 * any check.
 */
package com.peltemex.city.beans;

public class ChargeInfoBean {
    public String avatar;
    public String my_balance;
    public String uid;
    public String username;

    public String getAvatar() {
        return avatar;
    }

    public String getMy_balance() {
        return my_balance;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMy_balance(String my_balance) {
        this.my_balance = my_balance;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
