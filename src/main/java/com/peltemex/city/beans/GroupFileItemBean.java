package com.peltemex.city.beans;

/**
 * A video file; url is where it plays from.
 */
public class GroupFileItemBean {
    public String url;
}
