package com.peltemex.city.beans;

/**
 * The user's membership (level, end date "yyyy-MM-dd HH:mm:ss") and the membership prices.
 */
public class DsMemberInfoBean {
    public String vip_level;
    public String vip_end;
    public DsConfigMemberInfoBean price;

    public String getVip_level() {
        return vip_level;
    }

    public String getVip_end() {
        return vip_end;
    }

    public DsConfigMemberInfoBean getPrice() {
        return price;
    }
}
