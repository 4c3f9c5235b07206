package com.peltemex.city.beans;

import java.util.List;

/**
 * The "data" of every list endpoint: {"list":[...]}.
 */
public class BaseListBean<T> {
    public List<T> list;

    public List<T> getList() {
        return list;
    }
}
