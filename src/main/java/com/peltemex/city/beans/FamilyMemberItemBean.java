/*
 * Plain row of strings for one blocked user, read through getters that return each field as
 * stored. Age and sex stay text, unlike FansFollowItemBean, whose sex is a numeric code.
 */
package com.peltemex.city.beans;

/**
 * A blocked user; sex is the text "男"/"女".
 */
public class FamilyMemberItemBean {
    public String age;
    public String avatar;
    public String city;
    public String province;
    public String sex;
    public String uid;
    public String username;

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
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
}
