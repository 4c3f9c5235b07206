/*
 * Plain profile holder made of string fields plus a list of tag strings, each returned by a
 * getter. Online state, age and sex arrive as text and are not parsed here. getTags hands out the
 * same list reference, so changes made through it change the bean.
 */
package com.peltemex.city.beans;

import java.util.List;

public class HomeInfoBean {
    public String age;
    public String avatar;
    public String city;
    public String intro;
    public String is_online;
    public String province;
    public String sex;
    public List<String> tags;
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

    public String getIntro() {
        return intro;
    }

    public String getIs_online() {
        return is_online;
    }

    public String getProvince() {
        return province;
    }

    public String getSex() {
        return sex;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }
}
