package app.mine.ui;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.peltemex.city.mine.CameraActivity2;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/**
 * Runs once the future is done: builds the objects the activity holds, gets the provider from the
 * future and passes them to it.
 */
public class FaceUploadTask implements Runnable {
    private final CameraActivity2 activity;
    private final ListenableFuture future;

    public FaceUploadTask(CameraActivity2 activity, ListenableFuture future) {

        this.activity = activity;
        this.future = future;
    }

    @Override
    public void run() {
        try {
            activity.setPreview(new Preview.Builder().build());
            activity.setImageCapture(new ImageCapture.Builder().build());
            CameraSelector cameraSelector = new CameraSelector.Builder()
                    .requireLensFacing(0)
                    .build();
            // A failed or interrupted get is only printed, so none of the setup below happens.
            activity.setCameraProvider((ProcessCameraProvider) future.get());
            activity.getCameraProvider().unbindAll();
            activity.setCamera(activity.getCameraProvider().bindToLifecycle( activity,cameraSelector,activity.getPreview(), activity.getImageCapture()));
            // Runs last because it needs the camera returned by the call above.
            activity.getPreview().setSurfaceProvider( activity.previewView.getSurfaceProvider());
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
