/*
 * Plain holder of the signed-in user's account fields, all strings returned unchanged by getters.
 * LoginCallback receives it on success and passes it to AppPrefs.saveUser. Balance and today's
 * income stay text, and readers must handle a null vip_end or vip_level.
 */
package com.peltemex.city.beans;

/**
 * The signed-in user; AppPrefs stores it as JSON. vip_end is "yyyy-MM-dd HH:mm:ss".
 */
public class UserBean {
    public String auth_code;
    public String auth_pic;
    public String avatar;
    public String balance;
    public String today_income;
    public String uid;
    public String username;
    public String vip_end;
    public String vip_level;

    public String getAuth_code() {
        return auth_code;
    }

    public String getAuth_pic() {
        return auth_pic;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBalance() {
        return balance;
    }

    public String getToday_income() {
        return today_income;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getVip_end() {
        return vip_end;
    }

    public String getVip_level() {
        return vip_level;
    }
}
