/*
 * Stand-in for Luban 1.1.x (top.zibin:luban is not served): compresses each loaded picture on a
 * background thread (decoded with an inSampleSize that brings the long side near 1280 px, turned
 * upright by its EXIF orientation, written as a JPEG into the target dir) and reports onStart,
 * onSuccess(File) or onError(Throwable) on the main thread. Files no bigger than ignoreBy KB are
 * handed back as they are.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses the loaded pictures one at a time on the serial executor and reports each result to
 * the listener on the main thread.
 */
public class Luban {

    /**
     * The context is ignored here; Luban keeps it to find its default cache folder.
     */
    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {
        private final List<String> paths = new ArrayList<>();
        private int ignoreSize = 100;
        private String targetDir;
        private OnCompressListener listener;
        private final Handler handler = new Handler(Looper.getMainLooper());

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        /** Files of at most this many KB are not compressed. */
        public Builder ignoreBy(int size) {
            ignoreSize = size;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            for (String path : paths) {
                AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                    handler.post(listener::onStart);
                    try {
                        File result = compress(path);
                        handler.post(() -> listener.onSuccess(result));
                    } catch (IOException e) {
                        handler.post(() -> listener.onError(e));
                    }
                });
            }
            paths.clear();
        }

        private File compress(String path) throws IOException {
            File source = new File(path);
            if (!source.exists()) {
                throw new IOException("no such file: " + path);
            }
            if (source.length() <= (ignoreSize << 10)) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            // The sample size doubles while the long side would still be at least 1280 px, e.g.
            // 5000 px stops at 2 (5000 / 4 = 1250), unlike Luban's own size rule.
            while (longSide / (options.inSampleSize * 2) >= 1280) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("not a picture: " + path);
            }
            int degrees = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = degrees == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : degrees == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : degrees == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            // With no target dir set, a null parent makes the name resolve against the working
            // directory, where Luban falls back to its cache folder.
            File target = new File(targetDir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg");
            try (FileOutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            }
            bitmap.recycle();
            return target;
        }
    }
}
