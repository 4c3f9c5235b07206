/*
 * Follows the business certification flow from the profile's modify_business entry. The user picks
 * and crops an image and uploads it; the server's user record then shows the status and the stored
 * picture, and reopening the screen loads that picture. NATIVE graphics mode makes Robolectric
 * decode bitmaps with real pixels, so the loaded image can be checked as a BitmapDrawable.
 */
package com.peltemex.city.mine.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.peltemex.city.R;
import com.peltemex.city.ServerRule;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BusinessCertificationTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void certificateIsUploadedSubmittedAndShownAgain() throws Exception {
        Map<String, String> me = rule.login("100024");
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.findViewById(R.id.modify_business).performClick();
        Intent open = shadowOf(profile).getNextStartedActivity();
        // The screen is built from the intent the profile started, so any extras the profile sets
        // reach it.
        BusinessCertificationActivity activity = Robolectric.buildActivity(BusinessCertificationActivity.class, open).setup().get();
        activity.addImageView.performClick();
        ProfileTestSupport.pickAndCrop(activity);
        // After an image has been picked and cropped, the upload button is enabled.
        assertTrue(activity.uploadButton.isEnabled());
        activity.uploadButton.performClick();
        ServerRule.await(activity::isFinishing);
        assertEquals("上传成功,请等待审核!", ShadowToast.getTextOfLatestToast());
        // After the upload, the server sets auth_status to "审核中" and stores the picture's path in
        // auth_pic, which must exist in the object store.
        assertEquals("审核中", me.get("auth_status"));
        assertTrue(me.get("auth_pic"), rule.stores(me.get("auth_pic")));

        // Reopening with the same intent loads the stored auth_pic; the test waits until
        // addImageView holds a decoded bitmap.
        BusinessCertificationActivity again = Robolectric.buildActivity(BusinessCertificationActivity.class, open).setup().get();
        ServerRule.await(() -> again.addImageView.getDrawable() instanceof BitmapDrawable);
    }
}
