/*
 * A shutter click handler that takes a photo only while the live preview is visible.
 */
package app.mine.ui;

import android.view.View;

import com.peltemex.city.mine.CameraActivity2;

public class TakePhotoClickListener implements View.OnClickListener {
    private final CameraActivity2 activity;

    public TakePhotoClickListener(CameraActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A hidden preview means a captured photo is on screen, so the click is ignored until
        // PanelResetListener brings the preview back.
        if (activity.previewView.getVisibility() == View.GONE) {
        } else {
            activity.takePhoto();
        }
    }
}
