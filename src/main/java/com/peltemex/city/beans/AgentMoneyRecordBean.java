/*
 * Holds one record as six public String fields, with getters and setters that store values
 * unchanged. The amounts, percentage and pay_time are strings, so ordering or summing records
 * needs parsing first.
 */
package com.peltemex.city.beans;

public class AgentMoneyRecordBean {
    public String from_user;
    /**
     * income and pay_money are independent fields; nothing here derives one from the other through
     * percentage.
     */
    public String income;
    public String pay_money;
    public String pay_time;
    public String pay_user;
    public String percentage;

    public String getFrom_user() {
        return from_user;
    }

    public String getIncome() {
        return income;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getPay_user() {
        return pay_user;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setFrom_user(String from_user) {
        this.from_user = from_user;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setPay_user(String pay_user) {
        this.pay_user = pay_user;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
