/*
 * Any image click in the PhotoViewer opens the activity's save menu. The clicked view, the image
 * and bytesLoaded are all ignored.
 */
package app.goods.ui;

import android.widget.ImageView;

import com.peltemex.city.mine.goods.PreGoodsActivity;

import app.core.photo.viewer.PhotoViewer;

public class PreGoodsImageListener implements PhotoViewer.ImageLoadListener {
    public final PreGoodsActivity activity;

    public PreGoodsImageListener(PreGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(ImageView view, String image, int bytesLoaded) {
        activity.showSaveMenu();
    }
}
