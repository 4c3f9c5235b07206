/*
 * Pairs an id with an image src, both returned unchanged.
 */
package com.peltemex.city.beans;

public class UserPicItemBean {
    public String id;
    public String src;

    public String getId() {
        return id;
    }

    public String getSrc() {
        return src;
    }
}
