/*
 * Same fields as UserAlbumDetailBean plus an id, all strings returned unchanged by getters; is_top
 * stays text, not a boolean.
 */
package com.peltemex.city.beans;

public class UserAlbumItemBean {
    public String id;
    public String is_top;
    public String name;
    public String src;

    public String getId() {
        return id;
    }

    public String getIs_top() {
        return is_top;
    }

    public String getName() {
        return name;
    }

    public String getSrc() {
        return src;
    }
}
