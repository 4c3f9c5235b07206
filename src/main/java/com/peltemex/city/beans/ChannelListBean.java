/*
 * Wraps one public list of ChannelListItemBean; the setter keeps the caller's list reference
 * rather than a copy.
 */
package com.peltemex.city.beans;

import java.util.List;

public class ChannelListBean {
    public List<ChannelListItemBean> list;

    public List<ChannelListItemBean> getList() {
        return list;
    }

    public void setList(List<ChannelListItemBean> list) {
        this.list = list;
    }
}
