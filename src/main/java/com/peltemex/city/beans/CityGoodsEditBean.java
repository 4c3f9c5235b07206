package com.peltemex.city.beans;

import java.util.List;

/**
 * The publish/edit form of a goods item: tips and tags in both modes, the rest when editing.
 */
public class CityGoodsEditBean {
    public String detail;
    public String isTop;
    public List<String> pic_2_list;
    public List<String> pic_list;
    public String price;
    public List<String> tags;
    public String tips;
    public String title;

    public String getDetail() {
        return detail;
    }

    public String getIsTop() {
        return isTop;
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

    public List<String> getTags() {
        return tags;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }
}
