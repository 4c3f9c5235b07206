package com.peltemex.city.network;

/**
 * The envelope of every API response: {"code":200,"msg":"","data":...}.
 */
public class BaseBean<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
