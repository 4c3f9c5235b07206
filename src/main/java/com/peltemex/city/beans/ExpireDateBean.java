package com.peltemex.city.beans;

/**
 * The membership's new end after an exchange, "yyyy-MM-dd HH:mm:ss".
 */
public class ExpireDateBean {
    public String vip_end;

    public String getVip_end() {
        return vip_end;
    }
}
