/*
 * Holds eight public fields with getters and setters: seven strings and one ConfigMemberInfoBean.
 * Values are stored as given. force_update is a string rather than a boolean, and new_version is a
 * string, so any check or version comparison must parse it or compare it as text.
 */
package com.peltemex.city.beans;

public class ConfigBean {
    /**
     * api_host and ws_host are separate strings, and nothing here checks their form.
     */
    public String api_host;
    public String force_update;
    public String new_apk_url;
    public String new_version;
    public String notice;
    /**
     * Despite its name, price is a ConfigMemberInfoBean object rather than a string, and it stays
     * null until set.
     */
    public ConfigMemberInfoBean price;
    public String update_log;
    public String ws_host;

    public String getApi_host() {
        return api_host;
    }

    public String getForce_update() {
        return force_update;
    }

    public String getNew_apk_url() {
        return new_apk_url;
    }

    public String getNew_version() {
        return new_version;
    }

    public String getNotice() {
        return notice;
    }

    public ConfigMemberInfoBean getPrice() {
        return price;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public String getWs_host() {
        return ws_host;
    }

    public void setApi_host(String api_host) {
        this.api_host = api_host;
    }

    public void setForce_update(String force_update) {
        this.force_update = force_update;
    }

    public void setNew_apk_url(String new_apk_url) {
        this.new_apk_url = new_apk_url;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setPrice(ConfigMemberInfoBean price) {
        this.price = price;
    }

    public void setUpdate_log(String update_log) {
        this.update_log = update_log;
    }

    public void setWs_host(String ws_host) {
        this.ws_host = ws_host;
    }
}
