/*
 * Drives the face-photo screen for a logged-in user against the test server. One test uploads with
 * no photo, then takes, discards and retakes a photo and uploads it. The other makes an upload
 * fail by stopping the server and checks that the upload can be retried. Taking and uploading
 * finish asynchronously, so steps wait on view state before going on.
 */
package com.peltemex.city.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.peltemex.city.R;
import com.peltemex.city.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void takenFacePhotoIsUploadedAndSaved() throws Exception {
        rule.login("100024");
        CameraActivity2 activity = Robolectric.buildActivity(CameraActivity2.class).setup().get();
        // Enabling upload by hand lets the click reach the no-photo check, which toasts a request
        // to take a face photo first.
        activity.uploadView.setEnabled(true);
        activity.uploadView.performClick();
        assertEquals("请先拍一张面部照片", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.ok).performClick();
        ServerRule.await(() -> activity.photoView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.previewView.getVisibility());
        // Discarding the photo brings the preview back and must leave upload disabled, so a
        // discarded photo cannot be sent.
        activity.findViewById(R.id.cancel).performClick();
        assertEquals(View.VISIBLE, activity.previewView.getVisibility());
        assertFalse(activity.uploadView.isEnabled());

        activity.findViewById(R.id.ok).performClick();
        ServerRule.await(activity.uploadView::isEnabled);
        activity.uploadView.performClick();
        ServerRule.await(activity::isFinishing);
        assertEquals("人脸图片上传成功", ShadowToast.getTextOfLatestToast());
        // The server row for the user must name a picture that is really stored, not just show a
        // success toast.
        String pic = rule.server.find("uid", "100024").get("face_pic");
        assertTrue(rule.stores(pic));
    }

    @Test
    public void aPhotoThatFailsToUploadCanBeSentAgain() throws Exception {
        rule.login("100024");
        CameraActivity2 activity = Robolectric.buildActivity(CameraActivity2.class).setup().get();
        activity.findViewById(R.id.ok).performClick();
        ServerRule.await(activity.uploadView::isEnabled);
        rule.server.stop();
        activity.uploadView.performClick();
        // Upload is disabled while the request is out, then re-enabled after the failure toast so
        // the same photo can be sent again.
        assertFalse(activity.uploadView.isEnabled());
        ServerRule.await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.uploadView.isEnabled());
    }
}
