/*
 * Stand-in for lib_zxing (cn.yipianfengye.android:zxing-library is not served): records the screen
 * size, from which CaptureActivity sizes its scan frame.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {
    static int screenWidthPx;

    public static void initDisplayOpinion(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidthPx = Math.min(dm.widthPixels, dm.heightPixels);
    }
}
