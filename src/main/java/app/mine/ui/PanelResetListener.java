/*
 * A click handler that returns the camera screen from a shown photo to the live preview.
 */
package app.mine.ui;

import android.view.View;

import com.peltemex.city.mine.CameraActivity2;

public class PanelResetListener implements View.OnClickListener {
    private final CameraActivity2 activity;

    public PanelResetListener(CameraActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // If the photo is already hidden, the click does nothing.
        if (activity.photoView.getVisibility() == View.GONE) {

        } else {
            activity.previewView.setVisibility(View.VISIBLE);
            activity.photoView.setVisibility(View.GONE);
            // Upload stays disabled until a new capture is decoded and PhotoLoadCallback enables
            // it again.
            activity.uploadView.setEnabled(false);
        }
    }
}
