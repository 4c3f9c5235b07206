/*
 * Stand-in for Banner 1.4.x (com.youth.banner:banner 1.4 is not served): the style and gravity
 * values Banner takes. Of the styles only the page number is drawn.
 */
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
