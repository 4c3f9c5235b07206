package com.peltemex.city.beans;

/**
 * A chat push event (event "msg_create"); msg is a MessageItemBean as JSON.
 */
public class WsMessageBean {
    public String event;
    public String msg;
    public String sid;
    public String time;

    public void setEvent(String event) {
        this.event = event;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
