/*
 * Holds one price string per membership term, read through getters that return each field
 * unchanged. The prices stay text, so a caller must parse them before comparing or adding and must
 * handle a term that is null.
 */
package com.peltemex.city.beans;

/**
 * Member prices from the config, as text.
 */
public class ConfigMemberInfoBean {
    public String month1;
    public String month2;
    public String month3;
    public String month6;
    public String month7;
    public String month8;
    public String month9;
    public String year1;

    public String getMonth1() {
        return month1;
    }

    public String getMonth2() {
        return month2;
    }

    public String getMonth3() {
        return month3;
    }

    public String getMonth6() {
        return month6;
    }

    public String getMonth7() {
        return month7;
    }

    public String getMonth8() {
        return month8;
    }

    public String getMonth9() {
        return month9;
    }

    public String getYear1() {
        return year1;
    }
}
