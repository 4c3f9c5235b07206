/*
 * Plain goods entry with id, title, picture, price and file count, all strings returned unchanged
 * by getters; price and count need parsing before any arithmetic.
 */
package com.peltemex.city.beans;

public class GoodsItemBean {
    public String file_count;
    public String id;
    public String pic;
    public String price;
    public String title;

    public String getFile_count() {
        return file_count;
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

    public String getTitle() {
        return title;
    }
}
