/*
 * Carries one src string, returned unchanged by its single getter.
 */
package com.peltemex.city.beans;

public class GoodsUploadImgBean {
    public String src;

    public String getSrc() {
        return src;
    }
}
