/*
 * Holds two public lists of BannerItem with getters and setters. The setters keep the caller's
 * list reference, so changes made to that list later, or through a getter, change what the bean
 * holds.
 */
package com.peltemex.city.beans;

import java.util.List;

public class BannerList {
    public List<BannerItem> huan_deng_list;
    public List<BannerItem> live_platform_list;

    public List<BannerItem> getHuan_deng_list() {
        return huan_deng_list;
    }

    public List<BannerItem> getLive_platform_list() {
        return live_platform_list;
    }

    public void setHuan_deng_list(List<BannerItem> huan_deng_list) {
        this.huan_deng_list = huan_deng_list;
    }

    public void setLive_platform_list(List<BannerItem> live_platform_list) {
        this.live_platform_list = live_platform_list;
    }
}
