/*
 * Holds three public String fields, data_host, down_host and play_host, with getters and setters
 * that store each value as given, with no format check.
 */
package com.peltemex.city.beans;

public class ConfigHostBean {
    public String data_host;
    public String down_host;
    public String play_host;

    public String getData_host() {
        return data_host;
    }

    public String getDown_host() {
        return down_host;
    }

    public String getPlay_host() {
        return play_host;
    }

    public void setData_host(String data_host) {
        this.data_host = data_host;
    }

    public void setDown_host(String down_host) {
        this.down_host = down_host;
    }

    public void setPlay_host(String play_host) {
        this.play_host = play_host;
    }
}
