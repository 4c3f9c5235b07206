/*
 * Plain holder of the editable profile, with every value a string returned unchanged by its
 * getter. Height and weight, like birthday, stay unparsed text. Nothing here enforces the formats
 * or codes named in the class comment, so an edit screen must convert and check them.
 */
package com.peltemex.city.beans;

/**
 * The profile being edited; sex "0"/"1"/"2", birthday "yyyy-MM-dd", is_dc (delegate charge) "1"/"0".
 */
public class HomeUserInfoBean {
    public String avatar;
    public String birthday;
    public String city;
    public String height;
    public String intro;
    /**
     * Holds the text flag, not a boolean, so compare it as a string.
     */
    public String is_dc;
    public String province;
    public String sex;
    public String uid;
    public String username;
    public String weight;

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getHeight() {
        return height;
    }

    public String getIntro() {
        return intro;
    }

    public String getIs_dc() {
        return is_dc;
    }

    public String getProvince() {
        return province;
    }

    public String getSex() {
        return sex;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getWeight() {
        return weight;
    }
}
