package com.peltemex.city.beans;

/**
 * The answer to a sent message: its id on the server, its session, the local key it was sent with
 * and its time.
 */
public class SendMessageBean {
    public String id;
    public String sid;
    public String seq;
    public String create_at;
}
