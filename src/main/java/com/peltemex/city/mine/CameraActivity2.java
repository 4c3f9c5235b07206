/*
 * Takes a face photo with CameraX and uploads it. onCreate starts a single-thread executor and
 * requests the camera provider; when the provider is ready, CameraBindTask does the binding, and
 * the callbacks in app.mine.ui reach the camera fields and capturedBitmap through the static
 * getters and setters. takePhoto writes a JPEG into PathConfig.photoDir and reports back through
 * PhotoLoadCallback. The upload button saves capturedBitmap to a file, then UploadTask compresses
 * it with Luban, PictureOssUploader uploads it, and ApiClient.saveFacePic sends the returned URL.
 * A compression or upload failure re-enables the button.
 */
package com.peltemex.city.mine;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;

import app.mine.ui.CameraBindTask;
import app.mine.ui.FaceUploadCallback;
import app.mine.ui.PanelResetListener;
import app.mine.ui.PhotoEditCallback;
import app.mine.ui.PhotoLoadCallback;
import app.mine.ui.TakePhotoClickListener;
import app.city.api.ApiClient;
import oss.upload.ImageLoader;
import oss.upload.OssUploadListener;
import oss.upload.PathConfig;
import oss.upload.PictureOssUploader;
import app.client.common.ActivityHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 拍照
 */

public class CameraActivity2 extends BaseActivity {

    public int state;

    public ImageView photoView;
    /**
     * Stays null until a callback stores a photo through setCapturedBitmap. The upload click shows
     * a toast and stops while it is null.
     */
    public Bitmap capturedBitmap = null;
    public ImageView confirmView, cancelView;
    public View uploadView;
    /**
     * A Handler built with no Looper binds to the thread that creates it. Activities are
     * constructed on the main thread, so anything posted here runs there.
     */
    public final Handler mainHandler = new Handler();

    /**
     * The single thread that receives capture results from takePhoto. It is shut down in
     * onDestroy.
     */
    public ExecutorService cameraExecutor;

    public PreviewView previewView;
    public ImageCapture imageCapture;
    public ProcessCameraProvider cameraProvider;
    public Preview preview;
    public androidx.camera.core.Camera camera;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        initToolbar();
        ActivityHelper.setup(this);

        cameraExecutor = Executors.newSingleThreadExecutor();
        com.google.common.util.concurrent.ListenableFuture cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // CameraBindTask gets the activity and the future and runs on the executor given as the
        // second argument once the future completes, which can be after the views below are bound.
        cameraProviderFuture.addListener(new CameraBindTask(this, cameraProviderFuture), androidx.core.content.ContextCompat.getMainExecutor(this));
        photoView = (ImageView) findViewById(R.id.photo);
        confirmView = (ImageView) findViewById(R.id.ok);
        cancelView = (ImageView) findViewById(R.id.cancel);
        previewView = (PreviewView) findViewById(R.id.viewFinder);
        uploadView = findViewById(R.id.upload);
        // The button starts disabled. In the code shown, uploadFailed is what turns it back on
        // after a failed compression or upload.
        uploadView.setEnabled(false);
        confirmView.setOnClickListener(new TakePhotoClickListener(this));
        cancelView.setOnClickListener(new PanelResetListener(this));
        uploadView.setOnClickListener(view -> {
            if (capturedBitmap == null) {
                showToast("请先拍一张面部照片");
                return;
            }
            // The bitmap is written to a file first, because UploadTask gives Luban a path, not a
            // Bitmap.
            String path = ImageLoader.saveBitmap(getApplicationContext(), capturedBitmap, true);
            // post queues UploadTask on the main thread, so it runs after this click handler has
            // returned.
            uploadView.post(new UploadTask(path));
            // Disabling the button straight away stops a second tap from starting another upload
            // while this one is in flight.
            uploadView.setEnabled(false);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown refuses new tasks but lets capture tasks that were already submitted finish.
        cameraExecutor.shutdown();
    }

    private String generateFileName() {
        // The timestamp only goes down to the second (yyyyMMdd_HHmmss), so two photos taken in the
        // same second get the same name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        return "img_" + sdf.format(new Date());
    }

    public void takePhoto() {
        String dir = PathConfig.photoDir;
        File directory = new File(dir);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // dir is joined with no separator, so PathConfig.photoDir must already end with one.
        File photoFile = new File(dir + generateFileName() + ".jpg");
        try {
            // A same-named file from the same second is deleted and replaced by an empty one,
            // which CameraX then overwrites.
            if (photoFile.exists()) {
                photoFile.delete();
            }
            photoFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();
        // imageCapture is only set through setImageCapture. This call needs that to have happened
        // first, or it throws NullPointerException.
        imageCapture.takePicture(outputOptions, cameraExecutor, new PhotoLoadCallback(this, photoFile));
    }

    // static access helpers used by the camera callbacks
    public static Preview getPreview(CameraActivity2 activity) {
        return activity.preview;
    }

    public static ImageCapture getImageCapture(CameraActivity2 activity) {
        return activity.imageCapture;
    }

    public static ProcessCameraProvider getCameraProvider(CameraActivity2 activity) {
        return activity.cameraProvider;
    }

    public static androidx.camera.core.Camera getCamera(CameraActivity2 activity) {
        return activity.camera;
    }

    public static void takePhotoOf(CameraActivity2 activity) {
        activity.takePhoto();
    }

    public static Bitmap getCapturedBitmap(CameraActivity2 activity) {
        return activity.capturedBitmap;
    }

    public static Handler getMainHandler(CameraActivity2 activity) {
        return activity.mainHandler;
    }

    public static Preview setPreview(CameraActivity2 activity, Preview preview) {
        activity.preview = preview;
        return preview;
    }

    public static ImageCapture setImageCapture(CameraActivity2 activity, ImageCapture imageCapture) {
        activity.imageCapture = imageCapture;
        return imageCapture;
    }

    public static ProcessCameraProvider setCameraProvider(CameraActivity2 activity, ProcessCameraProvider cameraProvider) {
        activity.cameraProvider = cameraProvider;
        return cameraProvider;
    }

    public static androidx.camera.core.Camera setCamera(CameraActivity2 activity, androidx.camera.core.Camera camera) {
        activity.camera = camera;
        return camera;
    }

    public static Bitmap setCapturedBitmap(CameraActivity2 activity, Bitmap bitmap) {
        activity.capturedBitmap = bitmap;
        return bitmap;
    }

    public static Bitmap flipBitmapOf(CameraActivity2 activity, boolean horizontal, Bitmap bitmap) {
        return activity.flipBitmap(horizontal, bitmap);
    }

    /**
     * Sends the uploaded object's URL to saveFacePic. FaceUploadCallback receives the activity as
     * both of its arguments.
     */
    public static void uploadPhotoOf(CameraActivity2 activity, String url) {
        ApiClient.saveFacePic(activity.getApplicationContext(), url, new FaceUploadCallback(activity, activity));
    }

    private void uploadPhoto(String path) {
        ApiClient.saveFacePic(getApplicationContext(), path, new FaceUploadCallback(this, this));
    }

    private void requestCode(String id) {
        ApiClient.writeShareCode(getApplicationContext(), "1", new PhotoEditCallback(this, this));
    }

    private Bitmap rotateBitmap(Bitmap origin, float alpha) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(-1, 1);
        matrix.setRotate(-90);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        // createBitmap can return the source bitmap itself when the matrix changes nothing.
        // Recycling origin in that case would destroy the result, so origin is only recycled when
        // a new bitmap came back.
        if (newBM.equals(origin)) {
            return newBM;
        }
        origin.recycle();
        return newBM;
    }

    private Bitmap flipBitmap(boolean horizontal, Bitmap bitmap) {
        Camera camera = new Camera();
        // save and restore bracket the rotation, so the graphics Camera goes back to
        // untransformed; the matrix keeps the copy that getMatrix took. rotateY(180) mirrors left
        // to right, and rotateX(180) mirrors top to bottom.
        camera.save();
        Matrix matrix = new Matrix();
        if (horizontal) {
            camera.rotateY(180);
        } else {
            camera.rotateX(180);
        }
        camera.getMatrix(matrix);
        camera.restore();
        // The pre-translation is half of each side; for example, a 1080x1920 bitmap shifts by 540
        // and 960.
        matrix.preTranslate(bitmap.getWidth() >> 1, bitmap.getHeight() >> 1);
        matrix.postTranslate(bitmap.getWidth(), bitmap.getHeight());
        matrix.postRotate(90);
        Bitmap flipbitmap = null;
        try {
            flipbitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return flipbitmap;
    }

    /**
     * Passes the saved path, 100 and the cache directory to Luban, with CompressListener receiving
     * the result.
     */
    public class UploadTask implements Runnable {

        public String path;

        public UploadTask(String filePath) {
            path = filePath;
        }

        @Override
        public void run() {
            // Luban's ignoreBy value is in kilobytes, so a saved photo of 100 KB or less is passed
            // on without being compressed.
            Luban.with(CameraActivity2.this)
                    .load(path)
                    .ignoreBy(100)
                    .setTargetDir(CameraActivity2.this.getCacheDir().getAbsolutePath())
                    .setCompressListener(new CameraActivity2.CompressListener())
                    .launch();
        }

    }

    /**
     * Only the File result continues, handing that file to PictureOssUploader; onStart does
     * nothing and onError lets the photo be sent again.
     */
    public class CompressListener implements OnCompressListener {
        @Override
        public void onSuccess(File file) {
            // The compressed file goes to the default OSS upload. UploadCallback then either sends
            // the URL on or re-enables the upload button.
            PictureOssUploader.uploadDefault(CameraActivity2.this.getApplicationContext(), file.getAbsolutePath(), new CameraActivity2.UploadCallback());
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onError(Throwable e) {
            uploadFailed();
        }
    }

    // A photo that could not be compressed or uploaded can be sent again.
    private void uploadFailed() {
        showToast("图片上传失败");
        uploadView.setEnabled(true);
    }

    public class UploadCallback implements OssUploadListener {

        @Override
        public void onProgress(PutObjectRequest request, long current, long total) {

        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
            uploadFailed();
        }

        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
            // The OSS URL, not the local file path, is what goes to saveFacePic.
            uploadPhotoOf(CameraActivity2.this, url);
        }
    }

}
