/*
 * Holds three public String fields with plain getters and setters. The counts and income are
 * strings, so a caller must parse them before any arithmetic. today_income and today_invite_count
 * also appear in AgentInfoBean.
 */
package com.peltemex.city.beans;

public class AgentHomeBean {
    public String family_user_count;
    public String today_income;
    public String today_invite_count;

    public String getFamily_user_count() {
        return family_user_count;
    }

    public String getToday_income() {
        return today_income;
    }

    public String getToday_invite_count() {
        return today_invite_count;
    }

    public void setFamily_user_count(String family_user_count) {
        this.family_user_count = family_user_count;
    }

    public void setToday_income(String today_income) {
        this.today_income = today_income;
    }

    public void setToday_invite_count(String today_invite_count) {
        this.today_invite_count = today_invite_count;
    }
}
