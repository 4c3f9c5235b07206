/*
 * Runs as an invisible step between a caller and the system content picker. It opens the picker,
 * gathers the returned content URIs, copies each into a cache file and finishes with the list of
 * paths. The count limit travels in the launching intent as "max"; it decides whether multiple
 * choice is offered and caps how many pictures are copied.
 */
package app.city.base.media.picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to maxCount pictures from the device's gallery with the system picker. The pictures are
 * copied into the cache directory and their paths go back to the caller's onActivityResult as an
 * ArrayList under "extra_result_selection_path".
 */
public class ImagePicker extends Activity {

    public static void pick(Activity activity, int maxCount, int requestCode, boolean capture) {
        activity.startActivityForResult(new Intent(activity, ImagePicker.class).putExtra("max", maxCount), requestCode);
    }

    public static void start(Activity activity, int maxCount, int requestCode, boolean capture) { pick(activity, maxCount, requestCode, capture); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; a recreated activity waits for the picker already open instead
        // of opening a second one.
        if (savedInstanceState == null) {
            // Multiple choice is offered only when more than one picture is allowed.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("max", 1) > 1), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On cancel no result is set, so the caller receives RESULT_CANCELED.
        if (resultCode == RESULT_OK) {
            List<Uri> uris = new ArrayList<>();
            // A single pick arrives through getData, several picks through ClipData.
            ClipData clip = data.getClipData();
            if (clip == null) {
                uris.add(data.getData());
            }
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
            ArrayList<String> paths = new ArrayList<>();
            // The limit caps the copies: with max 3 and five pictures chosen, only the first three
            // are copied.
            for (int i = 0; i < uris.size() && i < getIntent().getIntExtra("max", 1); i++) {
                // Time plus index keeps the names of one pass apart.
                File file = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + i + ".jpg");
                try (InputStream in = getContentResolver().openInputStream(uris.get(i));
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    // Added only after the whole stream was copied.
                    paths.add(file.getPath());
                } catch (IOException e) {
                    // a picture that can't be read is left out
                }
            }
            // The list can be empty when no picture could be read.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
        }
        finish();
    }
}
