/*
 * Holds three public String fields with getters and setters. count and level are strings, not
 * numbers, and percent_channel also appears in AgentInfoBean.
 */
package com.peltemex.city.beans;

public class ChannelStateBean {
    public String count;
    public String level;
    public String percent_channel;

    public String getCount() {
        return count;
    }

    public String getLevel() {
        return level;
    }

    public String getPercent_channel() {
        return percent_channel;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPercent_channel(String percent_channel) {
        this.percent_channel = percent_channel;
    }
}
