package com.peltemex.city.beans;

/**
 * The other user of a chat session.
 */
public class SessionItemTargetBean {
    public String uid;
    public String username;
    public String avatar;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }
}
