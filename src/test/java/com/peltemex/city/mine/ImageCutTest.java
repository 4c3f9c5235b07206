/*
 * Checks that the square crop screen, given a 400 by 200 picture, returns a 200 by 200 image.
 * Native graphics mode makes bitmap sizes come from real encoding and decoding.
 */
package com.peltemex.city.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.peltemex.city.ServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCutTest {
    @Test
    public void tickReturnsTheImageUnderTheSquareFrame() throws Exception {
        String source = ServerRule.picture("wide.png", 400, 200);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCutActivity.class)
                .putExtra("imagePath", source).putExtra("type", ImageCutActivity.TYPE_SQUARE);
        ImageCutActivity activity = Robolectric.buildActivity(ImageCutActivity.class, intent).setup().get();
        // Runs the tasks posted during setup so the crop screen is ready before the tick is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.titleBar.getRightIconView().performClick();
        ServerRule.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries the path of the written crop, which is decoded to check its
        // size. With a 400 by 200 source under a square frame, the shorter side limits both sides
        // to 200.
        Bitmap cropped = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra(ImageCutActivity.RESULT_KEY_IMAGE_PATH));
        assertEquals(200, cropped.getHeight());
        assertEquals(200, cropped.getWidth());
    }
}
