/*
 * Holds one item's data as public fields with matching getters and setters: mostly strings, plus
 * two string lists, a nested CommentStat and a CityUser. No setter checks or converts its input,
 * so null and malformed values pass straight through. Flags such as is_buy and is_fav and amounts
 * such as price and r_price are strings, so callers must parse them or compare them as text.
 * Because the fields are public, they can also be changed without the accessors.
 */
package com.peltemex.city.beans;

import java.util.List;

public class CityGoodsInfoBean {
    /**
     * cmt_stat uses the nested CommentStat type declared below, not CommentsStatBean.
     */
    public CommentStat cmt_stat;
    public String desc;
    public String id;
    public String is_buy;
    public String is_fav;
    public String pay_type;
    /**
     * Both picture lists are stored by reference: a getter returns the same list object that was
     * set, so edits made through it change the bean.
     */
    public List<String> pic_2_list;
    public List<String> pic_list;
    public String price;
    public String publish_at;
    public String r_price;
    public String share_url;
    public String tag;
    public String title;
    public CityUser user;

    public CommentStat getCmt_stat() {
        return cmt_stat;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public String getIs_fav() {
        return is_fav;
    }

    public String getPay_type() {
        return pay_type;
    }

    public List<String> getPic_2_list() {
        return pic_2_list;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public String getPrice() {
        return price;
    }

    public String getPublish_at() {
        return publish_at;
    }

    public String getR_price() {
        return r_price;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public CityUser getUser() {
        return user;
    }

    public void setCmt_stat(CommentStat cmt_stat) {
        this.cmt_stat = cmt_stat;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
    }

    public void setIs_fav(String is_fav) {
        this.is_fav = is_fav;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPic_2_list(List<String> pic_2_list) {
        this.pic_2_list = pic_2_list;
    }

    public void setPic_list(List<String> pic_list) {
        this.pic_list = pic_list;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPublish_at(String publish_at) {
        this.publish_at = publish_at;
    }

    public void setR_price(String r_price) {
        this.r_price = r_price;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(CityUser user) {
        this.user = user;
    }

    /**
     * A static nested class, so it can be created without a CityGoodsInfoBean instance. It keeps
     * only bad_num, good_num and good_rate, three of the five fields in CommentsStatBean, and
     * good_rate is a string with no format enforced.
     */
    public static class CommentStat {
        public String bad_num;
        public String good_num;
        public String good_rate;

        public String getBad_num() {
            return bad_num;
        }

        public String getGood_num() {
            return good_num;
        }

        public String getGood_rate() {
            return good_rate;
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
    }
}
