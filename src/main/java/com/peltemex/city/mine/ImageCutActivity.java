/*
 * Crops a picture file to a fixed frame. start() launches the screen for a result, passing the
 * file path and a frame type. onCreate decodes the file; once the views are laid out,
 * layoutCropRect sizes the frame for the type and scales the image so it covers the frame. The
 * title bar's right icon runs cropImage. cropImage maps the frame from screen pixels back to
 * bitmap pixels using the image's current on-screen rectangle from CustomViewGroup, cuts that
 * region out, and saves it off the main thread through ImageSaveTask and ImageSaveObserver.
 */
package com.peltemex.city.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageView;

import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.baseview.CropImageView;
import com.peltemex.city.baseview.CustomViewGroup;
import com.peltemex.city.view.CommonTitleBar;

import app.mine.ui.ImageSaveObserver;
import app.mine.ui.ImageSaveTask;
import oss.upload.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 图片裁剪
 */

public class ImageCutActivity extends BaseActivity {


    public static String RESULT_KEY_IMAGE_PATH = "RESULT_KEY_IMAGE_PATH";

    public static final int TYPE_SQUARE = 1;//宽高比为 1:1 的裁剪框
    public static final int TYPE_WIDE = 2;//宽高比为 5:3 的截图框
    public static final int TYPE_FULL_SQUARE = 3;//正方形截图框
    public static final int TYPE_PORTRAIT = 4;//固定截图框

    /**
     * The request code start() passes to startActivityForResult, so the calling activity can match
     * the result.
     */
    public static final int REQUEST_CODE = 121;

    public CropImageView cropImageView;

    public String imagePath;//图片路径

    public ImageView imageView;

    public Bitmap bitmap;
    public int type;

    public CustomViewGroup cropContainer;

    /**
     * The frame's geometry in container pixels. layoutCropRect sets it and cropImage reads it;
     * every value is 0 until layoutCropRect has run.
     */
    public int cropWidth, cropHeight, cropLeft, cropTop;

    public CommonTitleBar titleBar;

    public static void start(Activity activity, int type, String path) {
        Intent intent = new Intent(activity, com.peltemex.city.mine.ImageCutActivity.class);
        intent.putExtra("imagePath", path);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.peltemex.city.R.layout.activity_image_cut);
        titleBar = (CommonTitleBar) findViewById(com.peltemex.city.R.id.toolbar);
        titleBar.setRightIconOnCLickListener(v -> {
            cropImage();
        });
        initToolbar();
        imagePath = getIntent().getStringExtra("imagePath");
        // If no type extra is given, the frame falls back to TYPE_WIDE.
        type = getIntent().getIntExtra("type", ImageCutActivity.TYPE_WIDE);
        // imagePath must name a decodable image. decodeFile returns null otherwise, and
        // layoutCropRect and cropImage read the bitmap's size directly.
        bitmap = BitmapFactory.decodeFile(imagePath);
        imageView = (ImageView) findViewById(com.peltemex.city.R.id.image);
        imageView.setImageBitmap(bitmap);
        cropContainer = (CustomViewGroup) findViewById(com.peltemex.city.R.id.content);
        cropImageView = (CropImageView) findViewById(com.peltemex.city.R.id.crop_panel);
        // Posted so the container has been measured; its width and height are still 0 while
        // onCreate runs.
        cropImageView.post(() -> {
            layoutCropRect();
        });
        refreshMenu();
    }

    @Override
    public void onDestroy() {
        if (bitmap != null) {
            bitmap.recycle();
        }
        super.onDestroy();
    }

    private void initData() {

    }

    private void layoutCropRect() {

        RectF cropRectF = new RectF();

        int areaHeight = cropContainer.getHeight();
        int areaWidth = cropContainer.getWidth();

        if (type == TYPE_FULL_SQUARE) {
            // This branch does not set cropLeft, so it keeps its current value, 0 on the first
            // layout. The frame then spans the full width; for example, a 1080-wide area gives a
            // 1080x1080 frame.
            cropWidth = areaWidth - cropLeft * 2;
            cropHeight = cropWidth;
        } else if (type == TYPE_PORTRAIT) {
            // The frame is 80% of the area height, shaped 1080:1920, and centred horizontally. For
            // example, a 1080x1600 area gives a height of 1280, a width of 720, and a left edge of
            // 180.
            cropHeight = (int) (areaHeight * 0.8);
            cropWidth = cropHeight * 1080 / 1920;
            cropLeft = (areaWidth - cropWidth) / 2;
        } else {
            // This leaves a 10dp margin on each side. The height equals the width for TYPE_SQUARE,
            // is 3/5 of the width for TYPE_WIDE, and equals the width for any other type. For
            // example, 1080 pixels at 3x density gives a margin of 30, a width of 1020, and a wide
            // height of 612.
            cropLeft = DensityUtils.dp2px(this, 10.0F);
            cropWidth = areaWidth - cropLeft * 2;
            cropHeight = (type == TYPE_SQUARE ? cropWidth : (type == TYPE_WIDE ? cropWidth * 3 / 5 : cropWidth));
        }

        cropRectF.left = cropLeft;
        cropRectF.right = cropRectF.left + cropWidth;
        // The frame is centred vertically, and cropTop is kept for cropImage.
        cropRectF.top = cropTop = (areaHeight - cropHeight) / 2;
        cropRectF.bottom = cropRectF.top + cropHeight;

        cropImageView.setCropRect(cropRectF);

        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();

        // Compares aspect ratios by cross-multiplying. An image that is relatively wider than the
        // frame is scaled to the frame's height and centred horizontally; otherwise it is scaled
        // to the frame's width and centred vertically, so the image always covers the frame. For
        // example, a 4000x3000 image with a 1020x612 frame: 2448000 is not greater than 3060000,
        // so the shown height is 765 and the top sits 76 above cropTop.
        if (imageWidth * cropHeight > cropWidth * imageHeight) {
            int showBitmapWidth = imageWidth * cropHeight / imageHeight;
            cropContainer.layoutImage(cropLeft - (showBitmapWidth - cropWidth) / 2, cropTop, showBitmapWidth, cropHeight, cropLeft, cropWidth, false);
        } else {
            int showBitmapHeight = imageHeight * cropWidth / imageWidth;
            cropContainer.layoutImage(cropLeft, cropTop - (showBitmapHeight - cropHeight) / 2, cropWidth, showBitmapHeight, cropTop, cropHeight, true);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.toolbar_download).setIcon(R.mipmap.correct);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * 剪裁图片
     */
    private void cropImage() {

        Rect cropRect = cropContainer.getCurrentPosition();

        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        int showImageWidth = cropRect.right - cropRect.left;
        int showImageHeight = cropRect.bottom - cropRect.top;

        // Each value is an offset or size in shown pixels, rescaled to bitmap pixels. For example,
        // a 4000-wide bitmap shown 2040 wide with its left edge at -480 and cropLeft at 30 gives
        // an x of 510*4000/2040 = 1000 and a width of 1020*4000/2040 = 2000.
        int localCropX = (cropLeft - cropRect.left) * imageWidth / showImageWidth;
        int localCropY = (cropTop - cropRect.top) * imageHeight / showImageHeight;
        int localCropWidth = cropWidth * imageWidth / showImageWidth;
        int localCropHeight = cropHeight * imageHeight / showImageHeight;

        // The region must lie inside the bitmap; otherwise createBitmap throws
        // IllegalArgumentException.
        Bitmap ret = Bitmap.createBitmap(bitmap, localCropX, localCropY, localCropWidth, localCropHeight);

        saveBitmap(ret);
    }

    private void saveBitmap(Bitmap bmp) {
        // The save runs on the io scheduler, and ImageSaveObserver receives the outcome on the
        // main thread.
        Observable.create(new ImageSaveTask(this, bmp))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImageSaveObserver(this));
    }
}
