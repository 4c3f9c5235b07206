/*
 * Stand-in for Banner 1.4.x (com.youth.banner:banner 1.4 is not served): told which picture was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
