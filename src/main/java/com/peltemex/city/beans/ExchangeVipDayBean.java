package com.peltemex.city.beans;

/**
 * How many VIP days the balance can buy.
 */
public class ExchangeVipDayBean {
    public String day;

    public String getDay() {
        return day;
    }
}
