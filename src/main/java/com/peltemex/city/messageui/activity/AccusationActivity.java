/*
 * Runs a report form for the item named by the "from" and "from_id" extras. The user picks one of
 * four exclusive categories, types a description and can attach images. Each image goes through a
 * picker, a square crop and an upload. Pressing OK sends the category index, the trimmed text and
 * the comma-joined adapter entries to ApiClient.createReport. AccusationResultCallback handles the
 * reply.
 */
package com.peltemex.city.messageui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.mine.ImageCutActivity;
import com.peltemex.city.baseview.MyGridLayoutManager;

import androidx.annotation.Nullable;
import app.city.api.ApiClient;
import com.app.main.message.activity.AccusationResultCallback;
import com.app.main.message.activity.ImageUploadCallback;
import app.goods.ui.PublishStringImageAdapter;
import com.app.main.message.activity.ImageDeleteClickListener;
import app.city.base.media.picker.ImagePicker;
import oss.upload.FileHashUtils;
import oss.upload.PictureOssUploader;
import app.ui.widgets.GridSpacingDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AccusationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both values are read from the intent extras in onCreate and passed unchanged to
     * createReport.
     */
    public String from;
    public String fromId;

    public EditText contentEdit;
    public View okButton;


    /**
     * These four buttons map, in this order, to report types 0 to 3 in getSelectedType.
     */
    public RadioButton zhapian;
    public RadioButton chaoxi;
    public RadioButton disu;
    public RadioButton qita;


    public RecyclerView mTitleRecycler;
    /**
     * The adapter's entries are what joinImagePaths sends, and its item count is checked against
     * maxImages before the picker opens.
     */
    public BaseQuickAdapter mTitleImageAdapter = new PublishStringImageAdapter(this,new ArrayList<String>());

    /**
     * onActivityResult matches REQUEST_PICK_IMAGE for the picker's result. The crop result comes
     * back under ImageCutActivity.REQUEST_CODE.
     */
    public final static int REQUEST_PICK_IMAGE = 151;
    public final static int REQUEST_IMAGE_CUT = 152;
    public int pictureType=1;

    public final int maxImages = 3;

    /**
     * The extra keys "from" and "from_id" must match the ones read in onCreate.
     */
    public static void start(Activity context, String from,String fromId) {
        Intent intent = new Intent(context, AccusationActivity.class);
        intent.putExtra("from",from);
        intent.putExtra("from_id",fromId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accusation_activity);
        initBaseView();
        initToolbar();

        from = getIntent().getStringExtra("from");
        fromId = getIntent().getStringExtra("from_id");

        contentEdit = findViewById(R.id.group_notice);
        okButton=findViewById(R.id.ok);

        zhapian=findViewById(R.id.zhapian);
        chaoxi=findViewById(R.id.chaoxi);
        disu=findViewById(R.id.disu);
        qita=findViewById(R.id.qita);

        mTitleRecycler = findViewById(R.id.recycle_title);
        setupRecycler();

        bindCheckBoxes();



        okButton.setOnClickListener(this);
        findViewById(R.id.add_title).setOnClickListener(this);
    }

    // The radio buttons act as one group: checking one unchecks the others
    private void bindCheckBoxes() {
        // Only a change to checked clears the others. Clearing another button fires its listener
        // with isChecked false, which does nothing, so the calls don't loop.
        zhapian.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                chaoxi.setChecked(false);
                disu.setChecked(false);
                qita.setChecked(false);
            }
        });

        chaoxi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                zhapian.setChecked(false);
                disu.setChecked(false);
                qita.setChecked(false);
            }
        });

        disu.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                zhapian.setChecked(false);
                chaoxi.setChecked(false);
                qita.setChecked(false);
            }
        });

        qita.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                zhapian.setChecked(false);
                chaoxi.setChecked(false);
                disu.setChecked(false);
            }
        });

    }

    /**
     * Uses a 3-column grid with spacing, matching the three-image limit. Taps on child views of an
     * item go to ImageDeleteClickListener.
     */
    private void setupRecycler() {
        mTitleRecycler = findViewById(R.id.recycle_title);
        mTitleRecycler .setHasFixedSize(true);
        mTitleRecycler .setNestedScrollingEnabled(false);
        mTitleImageAdapter.setOnItemChildClickListener(new ImageDeleteClickListener(this));

        mTitleRecycler .addItemDecoration(new GridSpacingDecoration(3));
        mTitleRecycler .setLayoutManager(new MyGridLayoutManager(this, 3));
        mTitleRecycler .setAdapter(mTitleImageAdapter);
    }


    private void submit() {

        // The text is trimmed, and an empty description is still sent.
        String content=contentEdit.getText().toString().trim();
        ApiClient.createReport(getApplicationContext(), from, fromId,getSelectedType(), content,joinImagePaths(), new AccusationResultCallback(this,getApplicationContext()));
    }

    // Joins the uploaded image entries with commas
    private String joinImagePaths(){
        // For the entries ["a","b"] the loop builds "a,b,", and substring removes the trailing
        // comma to give "a,b". An empty adapter returns "".
        String images="";
        if(mTitleImageAdapter.getData().size()>0){

            for(String path:((List<String>) mTitleImageAdapter.getData())){
                images= images + path + ",";
            }
            images=images.substring(0,images.length()-1);


        }
        return images;
    }

    private int getSelectedType() {
        // If no button is checked the type stays 0, so a report with no category is sent the same
        // way as one with the first category.
        int type=0;

        if(zhapian.isChecked()){
            type=0;
        }else if(chaoxi.isChecked()){
            type=1;
        }else if(disu.isChecked()){
            type=2;
        }else if(qita.isChecked()){
            type=3;
        }

        return type;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_title:
                // Once the adapter holds three items the picker isn't opened, and a limit message
                // is shown instead.
                if(mTitleImageAdapter.getItemCount()==maxImages){
                    showToast("最多上传" + maxImages + "张商品图片");
                }else {
                    pickImage(maxImages);
                }
                break;
            case R.id.ok:
                submit();
                break;
        }

    }

    private void pickImage(int max) {
        // Asks the picker for one image, with REQUEST_PICK_IMAGE as the request code.
        ImagePicker.pick(this, 1, REQUEST_PICK_IMAGE, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result that isn't RESULT_OK, such as a cancelled pick or crop, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // cropped image returned by ImageCutActivity
                case ImageCutActivity.REQUEST_CODE:
                    String imagePath = data.getStringExtra(ImageCutActivity.RESULT_KEY_IMAGE_PATH);

                    File file=new File(imagePath);
                    // The hash and byte length come from the cropped file on disk.
                    String md5 = FileHashUtils.hash(file);
                    String fileSize=String.valueOf(file.length());

                    // read only the image bounds, without decoding the pixels
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imagePath, options);

                    int width = options.outWidth;
                    int height = options.outHeight;


                    uploadImage(imagePath,pictureType,md5,fileSize,width,height);
                    break;
                case REQUEST_PICK_IMAGE:
                    // The picker returns its selected paths under this key, and only the first one
                    // goes on to a full-square crop.
                    ArrayList<String> result = data.getStringArrayListExtra("extra_result_selection_path");
                    ImageCutActivity.start(this, ImageCutActivity.TYPE_FULL_SQUARE, result.get(0));
                    break;
            }
        }
    }

    private void uploadImage(String imagePath,int pictureType,String MD5,String fileSize,int width,int height) {
        // Only imagePath reaches the uploader, and ImageUploadCallback gets this activity to
        // report the outcome.
        PictureOssUploader.uploadDefault(getApplicationContext(), imagePath, new ImageUploadCallback(this));
    }

}
