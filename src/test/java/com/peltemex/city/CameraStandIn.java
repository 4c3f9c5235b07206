/*
 * Stand-in for the camera, a device that the Robolectric host does not have (CameraX finds no
 * camera implementation there). Registered for every run in robolectric.properties, these shadows
 * let the app's CameraX code run: ProcessCameraProvider.getInstance answers a provider at once,
 * binding use cases to a lifecycle succeeds with no camera behind it, and ImageCapture.takePicture
 * "takes" a plain grey 480x640 frame, writes it as a JPEG to the requested file and reports it
 * saved on the given executor.
 */
package com.peltemex.city;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.concurrent.Executor;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class CameraStandIn {

    @Implements(ProcessCameraProvider.class)
    public static class CameraProvider {
        @Implementation
        protected static ListenableFuture<ProcessCameraProvider> getInstance(Context context) throws Exception {
            for (Constructor<?> constructor : ProcessCameraProvider.class.getDeclaredConstructors()) {
                if (constructor.getParameterCount() == 1) {
                    constructor.setAccessible(true);
                    return Futures.immediateFuture((ProcessCameraProvider) constructor.newInstance((Object) null));
                }
            }
            throw new IllegalStateException("no provider");
        }

        @Implementation
        protected void unbindAll() {
        }

        @Implementation
        protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
            return null;
        }
    }

    @Implements(ImageCapture.class)
    public static class Capture {
        @Implementation
        protected void takePicture(ImageCapture.OutputFileOptions options, Executor executor, ImageCapture.OnImageSavedCallback callback) {
            Bitmap frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.LTGRAY);
            try (FileOutputStream out = new FileOutputStream(options.getFile())) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(options.getFile()))));
        }
    }
}
