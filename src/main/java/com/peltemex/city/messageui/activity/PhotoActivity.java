/*
 * Shows one local image full screen, animating from the rectangle the thumbnail held on the
 * previous screen. onCreate reads the path list, the index and the origin geometry from the
 * intent, sizes the content group to the screen and hands the geometry to SmoothImageView before
 * its enter animation. It then decodes the file at that index into the view. A back press or a tap
 * on the content plays the exit animation and posts PhotoExitRunnable 500 ms later.
 */
package com.peltemex.city.messageui.activity;

import androidx.annotation.Nullable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.baseview.CustomViewGroup;
import com.peltemex.city.messageui.widget.SmoothImageView;

import app.city.core.chat.activity.PhotoExitRunnable;

import oss.upload.DensityUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PhotoActivity extends BaseActivity {

    public CustomViewGroup contentGroup;
    public SmoothImageView smoothImageView;

    /**
     * Index into images of the picture to show; it is 0 when the extra is missing.
     */
    public int position;
    /**
     * locationX, locationY, width and height describe the thumbnail's rectangle and feed
     * setOriginalInfo; each is 0 when its extra is missing.
     */
    public int locationX;
    public int locationY;
    public int width;
    public int height;

    public ArrayList<String> images;

    @Override
    public void onBackPressed() {
        smoothImageView.startExitAnimation();
        // The 500 ms delay gives the exit animation time to run before PhotoExitRunnable, built
        // with this activity, executes.
        new Handler().postDelayed(new PhotoExitRunnable(this), 500L);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // The intent must carry "images"; otherwise this is null and images.get below throws,
        // which the IOException handler does not catch.
        images = (ArrayList<String>) getIntent().getSerializableExtra("images");
        position = getIntent().getIntExtra("position", 0);
        locationX = getIntent().getIntExtra("locationX", 0);
        locationY = getIntent().getIntExtra("locationY", 0);
        width = getIntent().getIntExtra("width", 0);
        height = getIntent().getIntExtra("height", 0);
        setContentView(R.layout.activity_photo);
        contentGroup = findViewById(R.id.content);
        // The group is laid out from the screen width and height that DensityUtils reports.
        contentGroup.layoutImage(0, 0, DensityUtils.getScreenWidth(getApplicationContext()), DensityUtils.getScreenHeight(getApplicationContext()), 0, DensityUtils.getScreenWidth(getApplicationContext()), true);
        smoothImageView = findViewById(R.id.image);
        smoothImageView.setOriginalInfo(width, height, locationX, locationY);
        // The enter animation starts before the bitmap is decoded and set.
        smoothImageView.startEnterAnimation();
        smoothImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        smoothImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // position must lie inside images. try-with-resources closes the stream, and an unreadable
        // file only logs the IOException.
        try (FileInputStream in = new FileInputStream(images.get(position))) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            smoothImageView.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A tap anywhere on the content behaves like the back button.
        contentGroup.setOnClickListener(v -> onBackPressed());
    }
}
