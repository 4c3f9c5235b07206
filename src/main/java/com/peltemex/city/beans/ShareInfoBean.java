package com.peltemex.city.beans;

/**
 * The invite page: the user's invite code and the link that carries it.
 */
public class ShareInfoBean {
    public String code;
    public String share_url;

    public String getCode() {
        return code;
    }

    public String getShare_url() {
        return share_url;
    }
}
