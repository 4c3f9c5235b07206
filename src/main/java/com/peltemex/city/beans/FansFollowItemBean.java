/*
 * Plain row of strings for one user in a fans or follow list; it keeps both an id and a uid as
 * separate values. Getters return each field unchanged, so the caller must map the sex codes
 * itself.
 */
package com.peltemex.city.beans;

/**
 * A fan or followed user; sex is "0"/"1"/"2".
 */
public class FansFollowItemBean {
    public String age;
    public String avatar;
    public String city;
    public String id;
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

    public String getId() {
        return id;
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
