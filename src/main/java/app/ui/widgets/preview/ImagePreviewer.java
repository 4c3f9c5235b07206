package app.ui.widgets.preview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.core.photo.viewer.PhotoViewer;

import java.util.List;

/**
 * Opens a PhotoViewer over activity at urls' index.
 */
public class ImagePreviewer {
    private static final ImagePreviewer INSTANCE = new ImagePreviewer();

    public static ImagePreviewer getInstance() {
        return INSTANCE;
    }

    /**
     * Opens at the picture of view among views.
     */
    public void show(Activity activity, ImageView view, List<? extends View> views, List<String> urls) {
        show(activity, views.indexOf(view), view, urls);
    }

    /**
     * view is the tapped thumbnail; the viewer opens without animating from it.
     */
    public void show(Activity activity, int index, ImageView view, List<String> urls) {
        PhotoViewer viewer = new PhotoViewer(activity);
        viewer.setImageList(urls);
        viewer.setCurrentIndex(index);
        viewer.show();
    }
}
