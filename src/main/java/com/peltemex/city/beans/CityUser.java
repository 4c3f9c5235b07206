/*
 * Plain holder of a user's public fields, all kept as strings with getters that return them
 * unchanged; nothing is parsed, checked or defaulted, so any field may be null.
 */
package com.peltemex.city.beans;

/**
 * The user shown with a goods item, comment or order.
 */
public class CityUser {
    public String avatar;
    public String city;
    public String online;
    public String province;
    public String uid;
    public String username;

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getOnline() {
        return online;
    }

    public String getProvince() {
        return province;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }
}
