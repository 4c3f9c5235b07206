package com.peltemex.city.beans;

/**
 * One row of the rights table: right, normal, month VIP, year VIP.
 */
public class MemberRightsItemBean {
    public String a;
    public String m;
    public String n;
    public String y;

    public String getA() {
        return a;
    }

    public String getM() {
        return m;
    }

    public String getN() {
        return n;
    }

    public String getY() {
        return y;
    }
}
