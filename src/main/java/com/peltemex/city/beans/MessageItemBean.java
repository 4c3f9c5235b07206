package com.peltemex.city.beans;

/**
 * One chat message as the server sends it: uid is the sender, msg the text or the media URL,
 * msg_type the MessageConverter type code, duration a voice message's seconds, seq the sender's
 * local key, create_at "yyyy-MM-dd HH:mm:ss".
 */
public class MessageItemBean {
    public String id;
    public String sid;
    public String uid;
    public String target_uid;
    public String avatar;
    public String msg;
    public String msg_type;
    public String duration;
    public String seq;
    public String create_at;
}
