package com.peltemex.city.beans;

/**
 * A chat session of the user: the other user and the last message (text, or the kind in brackets).
 */
public class SessionItemBean {
    public String sid;
    public SessionItemTargetBean target;
    public String msg;
    public String update_at;
}
