package app.goods.ui;

import android.widget.ImageView;

import com.peltemex.city.mine.goods.PreGoodsActivity;

import lib.image.ImageLoader;

public class PreGoodsImageListener implements ImageLoader.ImageLoadListener {
    public final PreGoodsActivity activity;

    public PreGoodsImageListener(PreGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoad(ImageView view, String image, int bytesLoaded) {
        activity.onImageLoaded();
    }
}
