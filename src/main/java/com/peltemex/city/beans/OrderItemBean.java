/*
 * Plain row of strings for one order, with a nested CityUser and getters that return each field
 * unchanged. id is the order's own key, while gid points at the goods item, so lookups by goods
 * use gid. Status and price stay text for the caller to map or parse.
 */
package com.peltemex.city.beans;

/**
 * An order row; b_uid is the seller, gid the goods item.
 */
public class OrderItemBean {
    public String b_uid;
    public String create_at;
    public String gid;
    public String id;
    public String pic;
    public String price;
    public String status;
    public String tag;
    public String title;
    public CityUser user;

    public String getB_uid() {
        return b_uid;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getGid() {
        return gid;
    }

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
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
}
