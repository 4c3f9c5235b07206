package com.peltemex.city.beans;

import java.util.List;

/**
 * A page of a chat's messages (/msg/getList), oldest first; is_end is "1" when no older ones are left.
 */
public class MessageBean {
    public List<MessageItemBean> list;
    public String is_end;
}
