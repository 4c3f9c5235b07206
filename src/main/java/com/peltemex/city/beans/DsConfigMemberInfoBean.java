/*
 * Holds the price text for each term from one month up to six years, and DsMemberInfoBean carries
 * it as its price. Getters return each field unchanged; values are never parsed and may be null.
 */
package com.peltemex.city.beans;

/**
 * Member prices, as text.
 */
public class DsConfigMemberInfoBean {
    public String month1;
    public String month2;
    public String month3;
    public String month6;
    public String year1;
    public String year2;
    public String year3;
    public String year6;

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

    public String getYear1() {
        return year1;
    }

    public String getYear2() {
        return year2;
    }

    public String getYear3() {
        return year3;
    }

    public String getYear6() {
        return year6;
    }
}
