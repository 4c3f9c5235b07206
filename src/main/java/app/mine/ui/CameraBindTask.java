/*
 * Builds a preview and an image-capture use case, binds both to the activity's lifecycle with the
 * front lens, and attaches the preview to the activity's preview view. Each result is stored on
 * the activity through its static accessors. The capture and display code reads them back from
 * there.
 */
package app.mine.ui;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.peltemex.city.mine.CameraActivity2;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public class CameraBindTask implements Runnable {
    private final CameraActivity2 activity;
    private final ListenableFuture future;

    public CameraBindTask(CameraActivity2 activity, ListenableFuture future) {

        this.activity = activity;
        this.future = future;
    }

    @Override
    public void run() {
        try {
            CameraActivity2.setPreview(activity, new Preview.Builder().build());
            CameraActivity2.setImageCapture(activity, new ImageCapture.Builder().build());
            CameraSelector cameraSelector = new CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                    .build();
            // get() blocks until the camera provider is available. If the future failed, an
            // ExecutionException is thrown, and only the preview and capture objects stay set;
            // nothing is bound.
            CameraActivity2.setCameraProvider(activity, (ProcessCameraProvider) future.get());
            // Unbinding first removes use cases left from an earlier bind, so binding again to the
            // same lifecycle does not collide with them.
            CameraActivity2.getCameraProvider(activity).unbindAll();
            CameraActivity2.setCamera(activity, CameraActivity2.getCameraProvider(activity).bindToLifecycle( activity,cameraSelector,CameraActivity2.getPreview(activity), CameraActivity2.getImageCapture(activity)));
            // The surface provider is attached only after binding succeeds, so the preview view
            // shows frames from the camera just bound.
            CameraActivity2.getPreview(activity).setSurfaceProvider( activity.previewView.getSurfaceProvider());
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
