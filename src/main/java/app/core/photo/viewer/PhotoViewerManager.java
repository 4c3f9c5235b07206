package app.core.photo.viewer;

import android.app.Activity;

import java.io.File;

/**
 * Shows a PhotoViewer of the screen and finds the files of the pictures it has shown.
 */
public class PhotoViewerManager {
    public PhotoViewer viewer;

    public PhotoViewerManager(Activity activity) {
    }

    public PhotoViewer apply(PhotoViewer viewer) {
        this.viewer = viewer;
        return viewer;
    }

    /**
     * The cached file of url, or null when the viewer has not shown it.
     */
    public File getImageFile(String url) {
        return viewer.engine.files.get(url);
    }
}
