/*
 * Holds five public String fields with getters and setters. Nothing ties total_num to the sum of
 * the other counts, or good_rate to those counts; each value is stored as given.
 * CityGoodsInfoBean.CommentStat holds only three of these fields.
 */
package com.peltemex.city.beans;

public class CommentsStatBean {
    public String bad_num;
    public String good_num;
    public String good_rate;
    public String mid_num;
    public String total_num;

    public String getBad_num() {
        return bad_num;
    }

    public String getGood_num() {
        return good_num;
    }

    public String getGood_rate() {
        return good_rate;
    }

    public String getMid_num() {
        return mid_num;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setBad_num(String bad_num) {
        this.bad_num = bad_num;
    }

    public void setGood_num(String good_num) {
        this.good_num = good_num;
    }

    public void setGood_rate(String good_rate) {
        this.good_rate = good_rate;
    }

    public void setMid_num(String mid_num) {
        this.mid_num = mid_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }
}
