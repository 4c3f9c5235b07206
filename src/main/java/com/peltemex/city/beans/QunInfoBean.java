/*
 * Plain holder of a name, an avatar and three text values (is_pay, is_pwd, new_msg), each returned
 * unchanged by its getter and never parsed here.
 */
package com.peltemex.city.beans;

public class QunInfoBean {
    public String avatar;
    public String is_pay;
    public String is_pwd;
    public String name;
    public String new_msg;

    public String getAvatar() {
        return avatar;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public String getIs_pwd() {
        return is_pwd;
    }

    public String getName() {
        return name;
    }

    public String getNew_msg() {
        return new_msg;
    }
}
