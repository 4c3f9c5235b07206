/*
 * Lets the user pick one picture, crop it to a wide shape, upload it and submit its URL as a
 * business certificate. A tap on the add image opens the picker with request 151. Its result goes
 * to ImageCutActivity, whose result (121) shows the crop, stores imagePath and enables the upload
 * button. Upload sends the file through PictureOssUploader with an OssUploadListener holding the
 * activity. The static submitImage then posts the URL as "pic" through ApiClient.setAuthPic. On
 * create, the user info is fetched so an earlier certificate can be shown.
 */
package com.peltemex.city.mine.personalcenter;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.mine.ImageCutActivity;
import com.peltemex.city.view.CommonTitleBar;

import app.city.base.media.picker.ImagePicker;
import app.mine.personalcenter.callback.BusinessCertificationCallback;
import app.mine.personalcenter.callback.BusinessCertificationLoadCallback;
import app.mine.personalcenter.callback.OssUploadListener;
import app.city.api.ApiClient;
import oss.upload.ImageLoader;
import oss.upload.PictureOssUploader;
import com.r0adkll.slidr.model.SlidrInterface;
import app.client.common.ActivityHelper;

import java.util.HashMap;
import java.util.Map;

public class BusinessCertificationActivity extends BaseActivity {
    public CommonTitleBar titleBar;
    public SlidrInterface swipeBack;
    /**
     * Set only after a successful crop; the upload button reads it at click time.
     */
    public String imagePath;

    public ImageView addImageView;
    public Button uploadButton;

    public void initSwipeBack() {
        swipeBack = ActivityHelper.attach(this);
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("商家资质认证");
        titleBar.setLeftIconOnClickListener(v -> finish());
    }

    /**
     * Static entry point that lets code outside the class reach the private sendPicture for a
     * given activity.
     */
    public static void submitImage(BusinessCertificationActivity activity, String url) {
        activity.sendPicture(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image (151) goes to cropping, a cropped one (121) is shown. Any other result leaves
        // imagePath and the button unchanged.
        if (resultCode == RESULT_OK && requestCode == 121) {
            // This local shadows the field until it is stored in the field below.
            String imagePath = data.getStringExtra(ImageCutActivity.RESULT_KEY_IMAGE_PATH);
            ImageLoader.loadRounded(this, imagePath, addImageView, 8);

            this.imagePath = imagePath;
            uploadButton.setEnabled(true);
        } else if (resultCode == RESULT_OK && requestCode == 151) {
            // The picker was asked for one image, so only the first selected path is cropped.
            ImageCutActivity.start(this, ImageCutActivity.TYPE_WIDE, data.getStringArrayListExtra("extra_result_selection_path").get(0));
        }
    }

    private void uploadImage(String path) {
        // Uploads through the application context, so the request does not hold this screen's
        // context; the listener gets the activity.
        PictureOssUploader.uploadDefault(getApplicationContext(), path, new OssUploadListener(this));
    }

    public void onAddImageClick() {
        // 151 is the request code matched in onActivityResult; 1 matches the single path read
        // there.
        ImagePicker.pick(this, 1, 151, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_certification_activity);
        initStatusBar();
        initSwipeBack();
        initTitleBar();

        addImageView = findViewById(R.id.add);

        uploadButton = findViewById(R.id.upload);

        addImageView.setOnClickListener(v -> onAddImageClick());

        // The lambda reads imagePath when clicked, so it uses the latest cropped image.
        uploadButton.setOnClickListener(v -> uploadImage(imagePath));
        // A certificate sent before shows in place of the add picture.
        ApiClient.fetchUserInfo(getApplicationContext(), new BusinessCertificationLoadCallback(this, getApplicationContext()));
    }

    private void sendPicture(String url) {
        // The request body holds only the uploaded picture URL under the key "pic".
        Map<String, String> params = new HashMap<>();
        params.put("pic", url);

        ApiClient.setAuthPic(
                getApplicationContext(),
                params,
                new BusinessCertificationCallback(this, getApplicationContext()));
    }
}
