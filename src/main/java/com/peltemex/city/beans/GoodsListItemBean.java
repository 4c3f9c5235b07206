/*
 * Plain row of strings for one listed goods item, with the posting user as a nested CityUser.
 * Getters return the fields unchanged, so whoever reads status must map the codes listed in the
 * class comment.
 */
package com.peltemex.city.beans;

/**
 * A goods row; status "1" on sale, "2" off the shelf, "3" under review.
 */
public class GoodsListItemBean {
    public String create_at;
    public String id;
    public String pic;
    public String price;
    public String status;
    public String tag;
    public String title;
    public CityUser user;

    public String getCreate_at() {
        return create_at;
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
