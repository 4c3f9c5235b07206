/*
 * Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator is not served): where one
 * title lies in the navigator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;

    public int width() {
        return mRight - mLeft;
    }
}
