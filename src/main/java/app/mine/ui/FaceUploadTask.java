package app.mine.ui;

import a.f.b.Ra;
import a.f.b.ma;
import a.f.b.nb;
import a.f.c.d_2;

import com.peltemex.city.mine.CameraActivity2;

import d.n.c.a.a.a_2;

import java.util.concurrent.ExecutionException;

/**
 * Runs once the future is done: builds the objects the activity holds, gets the provider from the
 * future and passes them to it.
 */
public class FaceUploadTask implements Runnable {
    private final CameraActivity2 activity;
    private final a_2 future;

    public FaceUploadTask(CameraActivity2 activity, a_2 future) {

        this.activity = activity;
        this.future = future;
    }

    @Override
    public void run() {
        try {
            activity.setPreview(new nb.a_2().build());
            activity.setImageCapture(new Ra.a_2().build());
            ma cameraSelector = new ma.a_2()
                    .a(0)
                    .a();
            // A failed or interrupted get is only printed, so none of the setup below happens.
            activity.setCameraProvider((d_2) future.get());
            activity.getCameraProvider().a();
            activity.setCamera(activity.getCameraProvider().a( activity,cameraSelector,activity.getPreview(), activity.getImageCapture()));
            // Runs last because it needs the camera returned by the call above.
            activity.getPreview().a( activity.previewView.a( activity.getCamera().e()));
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
