/*
 * Runs the zxing capture screen with a white status bar (−1 is opaque white) and dark icons, plus
 * a white navigation bar.
 */
package com.peltemex.city.mine;

import android.graphics.Color;
import android.os.Bundle;

import com.uuzuche.lib_zxing.activity.CaptureActivity;

import com.gyf.immersionbar.ImmersionBar;

public class QrCodeActivity extends CaptureActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColorInt(-1)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColorInt(Color.WHITE)
                .init();
    }
}
