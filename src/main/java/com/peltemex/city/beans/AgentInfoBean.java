/*
 * Holds six public String fields with getters and setters that do no checks, so any value,
 * including null, is stored as given. The balance, percentages and counts stay strings and need
 * parsing before use as numbers. It repeats AgentHomeBean's today_income and today_invite_count
 * and shares percent_channel with ChannelStateBean.
 */
package com.peltemex.city.beans;

public class AgentInfoBean {
    public String balance;
    /**
     * percent_channel and percent_self are separate strings; nothing here enforces any relation
     * between them.
     */
    public String percent_channel;
    public String percent_self;
    public String today_income;
    public String today_income_count;
    public String today_invite_count;

    public String getBalance() {
        return balance;
    }

    public String getPercent_channel() {
        return percent_channel;
    }

    public String getPercent_self() {
        return percent_self;
    }

    public String getToday_income() {
        return today_income;
    }

    public String getToday_income_count() {
        return today_income_count;
    }

    public String getToday_invite_count() {
        return today_invite_count;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setPercent_channel(String percent_channel) {
        this.percent_channel = percent_channel;
    }

    public void setPercent_self(String percent_self) {
        this.percent_self = percent_self;
    }

    public void setToday_income(String today_income) {
        this.today_income = today_income;
    }

    public void setToday_income_count(String today_income_count) {
        this.today_income_count = today_income_count;
    }

    public void setToday_invite_count(String today_invite_count) {
        this.today_invite_count = today_invite_count;
    }
}
