/*
 * A CameraX callback that runs after a capture has been written to imageFile. It decodes that
 * file, flips the bitmap through the activity and stores it on the activity. It then switches the
 * screen from the live preview to the captured photo and enables upload.
 */
package app.mine.ui;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.peltemex.city.mine.CameraActivity2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PhotoLoadCallback implements ImageCapture.OnImageSavedCallback {
    private final CameraActivity2 activity;
    private final File imageFile;

    public PhotoLoadCallback(CameraActivity2 activity, File imageFile) {
        this.activity = activity;
        this.imageFile = imageFile;
    }

    @Override
    public void onImageSaved(@androidx.annotation.NonNull ImageCapture.OutputFileResults outputFileResults) {
        Uri savedUri=Uri.fromFile(imageFile);
        try (FileInputStream in = new FileInputStream(imageFile)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            CameraActivity2.setCapturedBitmap(activity, CameraActivity2.flipBitmapOf(activity, true,bitmap));
            // This callback runs on the executor given to takePicture, which need not be the main
            // thread. The view changes are therefore posted to the main handler, since views may
            // only be touched there.
            CameraActivity2.getMainHandler(activity).post(()->{
                activity.photoView.setVisibility(View.VISIBLE);
                activity.photoView.setImageBitmap( CameraActivity2.getCapturedBitmap(activity));
                activity.previewView.setVisibility(View.GONE);
                activity.uploadView.setEnabled(true);
            });
        } catch (IOException e) {
            // A failure to read the file is only logged. The preview stays visible and the upload
            // button keeps its state.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(@androidx.annotation.NonNull ImageCaptureException exception) {
        // Only a toast is shown; this callback starts no new capture.
        activity.showToast("图片抓取失败，正在重新抓取");
    }
}
