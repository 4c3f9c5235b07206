/*
 * Hosts the bought-goods screen. start() puts a group id and a title into the launching Intent.
 * onCreate inflates the layout, sets up the immersive status and navigation bars, locks portrait
 * on all versions except Android 8.0, runs the shared activity setup, and then reads both extras
 * back into the public fields.
 */
package com.peltemex.city.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;

import app.client.common.ActivityHelper;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 已购商品列表
 */

public class BoughtGoodsActivity extends BaseActivity {
    /**
     * title and groupId are filled from the Intent extras at the end of onCreate. Each is null
     * until then, or when the screen was launched without going through start().
     */
    public String title;
    public String groupId;

    public static void start(Context context, String groupId, String title) {
        Intent intent = new Intent(context, BoughtGoodsActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bought_goods_activity);
        // statusBarView looks up R.id.status_bar in the inflated layout, so setContentView has to
        // run before this chain.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColorInt(getResources().getColor(R.color.mainWhite))
                .navigationBarDarkIcon(true, 0.2f)
                .statusBarView(R.id.status_bar)
                .init();
        // portrait is locked on every version except Android 8.0
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ActivityHelper.setup(this);
        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        title = intent.getStringExtra("title");
    }
}
