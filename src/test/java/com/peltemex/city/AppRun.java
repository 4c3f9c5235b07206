/*
 * Launches the app in Robolectric as a user would: the launcher activity runs, then the main
 * activity is built from the intent it started. The test waits until the goods tab shows data,
 * then draws the whole window into a PNG file.
 */
package com.peltemex.city;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.peltemex.city.messageui.activity.SplashActivity;

import app.goods.GoodsMainFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric (README: mvn -B test -Dtest=AppRun) against the stand-in server,
 * the one at -Dapi_host=... or else one in-process, both holding the seed's goods: the launcher
 * screen, then the home screen it opens with the goods tab filled, drawn to target/screens/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {
    /**
     * The rule starts a server for each test and writes its address into the app's preferences
     * before the test runs.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void run() throws Exception {
        String host = System.getProperty("api_host");
        // With the property set, this overwrites the address the rule stored, so the app talks to
        // the hand-started server and the rule's server stays unused.
        if (host != null) { // a stand-in server started by hand (README)
            RuntimeEnvironment.getApplication().getSharedPreferences("city_prefs", Context.MODE_PRIVATE).edit().putString("api_host", host).commit();
        } else {
            // Only the in-process server is given goods here.
            rule.server.seedGoods();
        }
        // Granting permissions up front lets permission checks pass without a system prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper clock 200 ms runs tasks posted by the launcher up to that
        // time, including whatever starts the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Robolectric records the started intent but does not launch it, so the main activity is
        // built from it by hand.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        GoodsMainFragment tab = (GoodsMainFragment) main.pages.get(0);
        // This waits up to 10 s for the list to fill and fails the test if it never does.
        ServerRule.await(() -> !tab.randomFragment.goodsAdapter.getData().isEmpty());
        // Idling again runs the layout and binding posted after the data arrived.
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.getWindow().getDecorView();
        // At xhdpi, density 2, the 360x640 dp screen gives a 720x1280 px window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode makes this draw real pixels.
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/main.png");
        // The folder is relative to the working directory and is created if absent.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen written to " + out.getAbsolutePath());
    }
}
