/*
 * Holds two public String fields, payInfo and url, with getters and setters that store values as
 * given.
 */
package com.peltemex.city.beans;

public class AlipayResultBean {
    public String payInfo;
    public String url;

    public String getPayInfo() {
        return payInfo;
    }

    public String getUrl() {
        return url;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
