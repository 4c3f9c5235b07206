package com.peltemex.city.mine;

import android.graphics.Color;
import android.os.Bundle;

import com.uuzuche.lib_zxing.activity.CaptureActivity;

import app.statusbar.helper.StatusBarHelper;

/**
 * The library's scanner screen, restyled: colour -1 is opaque white, so both bars are white with
 * dark status icons.
 */
public class QrCodeActivity extends CaptureActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.with(this)
                .setStatusBarColor(-1)
                .setDarkFont(true, 0.2f)
                .setNavigationBarColor(Color.WHITE)
                .apply();
    }
}
