/*
 * Holds one entry as four public fields, three strings and a tags list, with getters and setters.
 * The tags setter keeps the caller's list reference, so later edits to that list show up through
 * getTags.
 */
package com.peltemex.city.beans;

import java.util.List;

public class CustomerServiceItemBean {
    public String avatar;
    public List<String> tags;
    public String uid;
    public String username;

    public String getAvatar() {
        return avatar;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
