/*
 * Decodes a picture file twice: the first pass reads only its bounds to pick a power-of-two sample
 * size, and the second decodes at that size. The bitmap is then scaled to fit within maxWidth by
 * maxHeight and written at JPEG quality 80 to a timestamp-named file in dir, whose path is
 * returned.
 */
package app.helper.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a JPEG copy of a picture, scaled down to fit maxWidth x maxHeight, into dir.
 */
public class ImageCompressor {

    public static String compress(String path, File dir, float maxWidth, float maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // The sample size doubles while one more halving would still leave the width or height at
        // or above its limit. For example, 4000x3000 into 1000x1000 gives 2, then 4 (4000/4 =
        // 1000, which is not below 1000), and stops there because 500 and 375 are both below.
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth || options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Capping at 1 means a bitmap already inside the box is never enlarged. Taking the smaller
        // ratio keeps the aspect ratio; in the example above, 1000x750 gives a scale of 1.
        float scale = Math.min(1f, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
        bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        File target = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            // A failed write leaves as an unchecked RuntimeException wrapping the IOException, so
            // the caller gets no path back.
            throw new RuntimeException(e);
        }
        return target.getPath();
    }
}
