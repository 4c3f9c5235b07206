/*
 * Plain row for one listed comment: text, pictures, star as text, order date and the commenting
 * CityUser. Getters return each field unchanged, so callers map the star codes themselves.
 */
package com.peltemex.city.beans;

import java.util.List;

/**
 * A comment row; star "3"/"2"/"1".
 */
public class GoodsCommentsItemBean {
    public String body;
    public String id;
    public String order_date;
    public List<String> pic_list;
    public String star;
    public CityUser user;

    public String getBody() {
        return body;
    }

    public String getId() {
        return id;
    }

    public String getOrder_date() {
        return order_date;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public String getStar() {
        return star;
    }

    public CityUser getUser() {
        return user;
    }
}
