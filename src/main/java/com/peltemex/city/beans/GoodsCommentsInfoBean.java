/*
 * Holds a comment's text, its picture list and its star value as text; getters return the fields
 * unchanged, nulls included.
 */
package com.peltemex.city.beans;

import java.util.List;

/**
 * A comment being edited.
 */
public class GoodsCommentsInfoBean {
    public String body;
    public List<String> pic_list;
    public String star;

    public String getBody() {
        return body;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public String getStar() {
        return star;
    }
}
