/*
 * Holds a name, an image src and an is_top text flag, each returned unchanged by getters.
 */
package com.peltemex.city.beans;

public class UserAlbumDetailBean {
    public String is_top;
    public String name;
    public String src;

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
