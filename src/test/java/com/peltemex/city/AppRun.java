package com.peltemex.city;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric (README: mvn -B test -Dtest=AppRun) against the stand-in server
 * (in-process, holding a few goods): the launcher screen, then the screen it opens, drawn to
 * target/screens/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void run() throws Exception {
        String[][] goods = {{"旧自行车", "120", "二手", "100025"}, {"台灯", "35", "全新", "100026"}, {"电饭煲", "80", "急售", "100025"}, {"书架", "60", "包邮", "100026"}};
        for (int i = 0; i < goods.length; i++) {
            Map<String, String> g = new HashMap<>();
            String[] v = {"id", String.valueOf(i + 1), "uid", goods[i][3], "title", goods[i][0], "detail", "", "price", goods[i][1], "tag", goods[i][2],
                    "pic_list", "", "pic_2_list", "", "isTop", "0", "status", "1", "create_at", "2024-05-0" + (i + 1) + " 10:00:00"};
            for (int k = 0; k < v.length; k += 2) g.put(v[k], v[k + 1]);
            rule.server.goods.goods.add(g);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        GoodsMainFragment tab = (GoodsMainFragment) main.pages.get(0);
        ServerRule.await(() -> tab.randomFragment.goodsAdapter.getData().size() == goods.length);
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/main.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen written to " + out.getAbsolutePath());
    }
}
