/*
 * Lets the user create an album or edit an existing one, with a title, a single cover image and a
 * two-way type choice. An "id" extra puts the screen in edit mode: the album detail is fetched and
 * filled into the form, and the delete icon is shown. Saving validates the form and disables OK.
 * It then walks the adapter: http URLs go straight into imageUrls, and each local path gets a null
 * slot and passes through CompressTask, ImageCompressCallback and ImageUploadCallback, which puts
 * the uploaded URL in that slot. submit runs once no slot is null and sends imageUrls.get(0) as
 * the cover.
 */
package com.peltemex.city.mine.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.beans.UserAlbumDetailBean;
import com.peltemex.city.mine.ImageCutActivity;
import com.peltemex.city.view.CommonTitleBar;
import com.peltemex.city.baseview.MyGridLayoutManager;
import com.peltemex.city.view.XEditText;

import app.ui.widgets.GridSpacingDecoration;
import app.ui.dialog.ConfirmDialogBuilder;
import app.city.base.media.picker.ImagePicker;
import app.goods.ui.PublishStringImageAdapter;
import app.mine.personalcenter.callback.AlbumCreateCallback;
import app.mine.personalcenter.callback.AlbumDetailCallback;
import app.mine.personalcenter.callback.AlbumEditCallback;
import app.mine.personalcenter.callback.AlbumPhotoDeleteListener;
import app.mine.personalcenter.callback.EditAlbumDeleteCallback;
import app.mine.personalcenter.callback.EditAlbumKeyboardTask;
import app.mine.personalcenter.callback.TextLimitWatcher;
import app.city.api.ApiClient;
import oss.upload.ClickChecker;
import oss.upload.OssUploadListener;
import oss.upload.PictureOssUploader;
import oss.upload.SingleClick;
import app.client.common.ActivityHelper;
import common.city.ui.config.LoadingOptions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * @description 编辑相册
 */

public class EditAlbumActivity extends BaseActivity implements View.OnClickListener {

    public static final int CROP_IMAGE_REQUEST = 152;
    /**
     * Request code given to ImagePicker.start; onActivityResult matches it to pass the picked file
     * on to cropping.
     */
    public static final int PICK_IMAGE_REQUEST = 151;
    /**
     * Request code used by launch, so the calling activity can tell this screen's result apart
     * from others.
     */
    public static final int REQUEST_CODE = 19282;
    public final int initialMode = 1;
    /**
     * Title character limit given to TextLimitWatcher, which also updates titleCountView.
     */
    public int maxLength = 60;
    public View addTitleView;
    public CommonTitleBar titleBar;
    public XEditText titleEdit;
    public TextView titleCountView;
    public RecyclerView recyclerView;
    /**
     * Set in onCreate from whether albumId is empty; it chooses between editAlbum and createAlbum
     * when saving.
     */
    public boolean editMode = false;
    public String albumId = "";
    public boolean isMine = false;
    public RadioGroup typeGroup;
    public TextView tagView;
    public RadioButton firstTypeRadio, secondTypeRadio;
    /**
     * Rebuilt on every save with one slot per adapter item, in the same order; a slot holds a URL,
     * null while its upload is still pending, or "fail".
     */
    public List<String> imageUrls = new ArrayList<>();

    /**
     * Starts the screen for a result under REQUEST_CODE; a null or empty id opens it in create
     * mode.
     */
    public static void launch(Activity activity, String id) {
        Intent intent = new Intent(activity, EditAlbumActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * These static methods give code that holds an activity reference access to its views, its
     * state and its private methods.
     */
    public static CommonTitleBar getTitleBar(EditAlbumActivity activity) {
        return activity.titleBar;
    }

    public static XEditText getTitleEdit(EditAlbumActivity activity) {
        return activity.titleEdit;
    }

    public static Button getOkButton(EditAlbumActivity activity) {
        return activity.okButton;
    }

    public static List getImageUrls(EditAlbumActivity activity) {
        return activity.imageUrls;
    }

    public static boolean isEditMode(EditAlbumActivity activity) {
        return activity.editMode;
    }

    /**
     * Forwards a loaded album detail to the private fillAlbumDetail.
     */
    public static void onAlbumDetailLoaded(EditAlbumActivity activity, UserAlbumDetailBean bean) {
        activity.fillAlbumDetail(bean);
    }

    /**
     * Forwards to the private submit, which validates again before it sends anything.
     */
    public static void submitAlbum(EditAlbumActivity activity, boolean edit) {
        activity.submit(edit);
    }

    /**
     * Only value 1 is handled: pickCover and onActivityResult both act only when pickMode is 1.
     */
    public int pickMode = 1;//1-up cover

    /**
     * Set once by the static initializer before any click, and read by onClick to build its join
     * point.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;


    /**
     * An album has one cover. If the adapter already holds an item, this shows a toast and stops;
     * otherwise it opens the picker for a single image. After the cover is deleted the count drops
     * to 0 and the picker opens again.
     */
    private void pickCover() {
        if (pickMode == 1) {
            if (imageAdapter.getItemCount() >= 1) {
                showToast("已经有封面了");
                return;
            }
            ImagePicker.start(this, 1, PICK_IMAGE_REQUEST, false);
        }
    }

    /**
     * An empty string means the form is valid; otherwise it returns the first error message. The
     * title is checked after trimming, so "   " fails, and it is checked before the cover.
     */
    private String validateInput() {

        if ("".equals(titleEdit.getText().toString().trim())) {
            return "相册标题不能为空";
        }

        if (imageAdapter.getItemCount() <= 0) {
            return "相册封面不能为空";
        }
        return "";
    }

    /**
     * Reached only through the confirm dialog, whose right-hand icon is visible only in edit mode.
     */
    private void deleteAlbum() {
        ApiClient.deleteAlbum(getApplicationContext(), albumId, new EditAlbumDeleteCallback(
                this, getApplicationContext()));

    }

    /**
     * Holds cover entries as strings, either remote URLs from the server or local paths from
     * cropping; validation and pickCover both rely on its item count.
     */
    public PublishStringImageAdapter imageAdapter;

    /**
     * Sets up the cover list as a 4-column grid with fixed size and nested scrolling turned off.
     */
    private void initRecycler() {
        recyclerView = findViewById(R.id.recycle_title);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        imageAdapter = new PublishStringImageAdapter(this, new ArrayList<>());

        imageAdapter.setOnItemChildClickListener(new AlbumPhotoDeleteListener(this));

        recyclerView.addItemDecoration(new GridSpacingDecoration(4));
        recyclerView.setLayoutManager(new MyGridLayoutManager(this, 4));
        recyclerView.setAdapter(imageAdapter);
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.title_bar);


        // Hides the soft keyboard first, so it does not stay open after the screen finishes.
        titleBar.setLeftIconOnClickListener((View.OnClickListener) view -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(titleBar.getWindowToken(), 0);
            EditAlbumActivity.this.finish();
        });
        titleBar.setRightIconOnCLickListener(view -> showDeleteDialog());
    }


    public Button okButton;

    /**
     * The adapter and views are set up before loadAlbum is called, because fillAlbumDetail writes
     * into titleEdit, typeGroup and imageAdapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        initBase();
        // Turns on the loading overlay at alpha 0.18.
        ActivityHelper.apply(this, new LoadingOptions.Builder().setEnabled(true).setAlpha(0.18f).build());
        addTitleView = findViewById(R.id.add_title);
        okButton = findViewById(R.id.ok);
        okButton.setOnClickListener(this);
        addTitleView.setOnClickListener(this);
        initTitleBar();
        initRecycler();

        bindViews();

        albumId = getIntent().getStringExtra("id");
        isMine = getIntent().getBooleanExtra("isMine", true);
        // A missing or empty id means create mode, and the delete icon is hidden.
        if (albumId == null || "".equals(albumId)) {
            editMode = false;
            titleBar.getRightIconView().setVisibility(View.GONE);
            titleBar.setTitle("新建相册");

        } else {
            editMode = true;
            titleBar.getRightIconView().setVisibility(View.VISIBLE);
            titleBar.setTitle("编辑相册");
        }

        tipsView = findViewById(R.id.tips);

        // Uses the same test as above, so album details are fetched only in edit mode.
        if (!TextUtils.isEmpty(albumId)) {
            loadAlbum(albumId);
        }

    }


    /**
     * The response is handled by AlbumDetailCallback.
     */
    private void loadAlbum(String id) {
        ApiClient.fetchAlbumDetail(getApplicationContext(), id, new AlbumDetailCallback(this, getApplicationContext()));
    }

    /**
     * Fills the form from server data. is_top "1" checks the first radio button and any other
     * value checks the second. The cover src is added to the adapter, so if it starts with "http"
     * a save reuses it without uploading.
     */
    private void fillAlbumDetail(UserAlbumDetailBean albumItemBean) {
        if (!TextUtils.isEmpty(albumId)) {

            titleEdit.setText(albumItemBean.getName());
            typeGroup.check("1".equals(albumItemBean.getIs_top()) ? firstTypeRadio.getId() : secondTypeRadio.getId());

            imageAdapter.getData().add(albumItemBean.getSrc());

            imageAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Looks up the form views and wires the title counter; titleBar and recyclerView are found
     * again by the same ids used earlier.
     */
    private void bindViews() {
        titleBar = findViewById(R.id.title_bar);
        titleCountView = findViewById(R.id.good_title_count);
        titleEdit = findViewById(R.id.good_title);
        recyclerView = findViewById(R.id.recycle_title);
        typeGroup = findViewById(R.id.mail_type);
        firstTypeRadio = findViewById(R.id.mail_type0);
        secondTypeRadio = findViewById(R.id.mail_type1);

        tagView = findViewById(R.id.tag);


        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.stock_hold).setOnClickListener(this);

        bindTextLimit(titleEdit, titleCountView, maxLength);

    }

    private void bindTextLimit(XEditText editText, TextView counter, int maxLength) {
        editText.addTextChangedListener(
                new TextLimitWatcher(this,maxLength, editText, counter));
    }


    /**
     * Only the confirm button deletes; cancel just closes the dialog.
     */
    private void showDeleteDialog() {
        new ConfirmDialogBuilder(this).setTitle("删除相册").setMessage("确定删除相册？").setConfirmText("确认")
                .setCancelText("取消")
                .setOnConfirmListener(view -> deleteAlbum()).show();
    }

    public TextView tipsView;



    /**
     * Picking a cover takes two steps. A PICK_IMAGE_REQUEST result opens ImageCutActivity on the
     * first picked path, and the crop result's RESULT_KEY_IMAGE_PATH is then added to the adapter.
     * Results other than RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // ImageCutActivity 返回的图片
            if (requestCode == 121) {

                String path = data.getStringExtra(ImageCutActivity.RESULT_KEY_IMAGE_PATH);
                if (pickMode == 1) {
                    imageAdapter.getData().add(path);
                    imageAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == PICK_IMAGE_REQUEST) {

                // The picker was started for one image, so only the first path is used.
                ArrayList<String> paths = data.getStringArrayListExtra("extra_result_selection_path");
                String path = paths.get(0);
                ImageCutActivity.start(this, 3, path);
            }
        }

    }

    private void uploadPendingImages() {

        imageUrls.clear();
        boolean hasPendingImage = false;
        for (int i = 0; i < imageAdapter.getItemCount(); i++) {
            String path = imageAdapter.getItem(i);
            if (path.startsWith("http")) {
                imageUrls.add(path);
            } else {
                imageUrls.add(null);
                // Slot i is filled with null before the task is posted, so the callback's
                // set(position, …) has an index to write to.
                recyclerView.post(new CompressTask(1, i, path));
                hasPendingImage = true;
            }

        }
        // With nothing to upload this submits now; otherwise the last successful upload callback
        // submits.
        if (!hasPendingImage) {
            EditAlbumActivity.this.submit(editMode);
        }
    }

    /**
     * kind 1 means the cover; position is the imageUrls slot that the resulting URL will fill.
     */
    public class CompressTask implements Runnable {
        public int kind;
        public int position = -1;
        public String path;

        public CompressTask(int kind, int position, String path) {
            this.kind = kind;
            this.position = position;
            this.path = path;
        }

        @Override
        public void run() {

            // Luban writes the compressed file into the app cache directory and skips compressing
            // images under 100 KB. The listener carries kind and position on to the upload.
            Luban.with(EditAlbumActivity.this).load(path).ignoreBy(100).setTargetDir(getCacheDir().getAbsolutePath()).setCompressListener(new ImageCompressCallback(kind, position)).launch();
        }
    }


    public class ImageCompressCallback implements OnCompressListener {
        public int kind;
        public int position = -1;

        public ImageCompressCallback(int kind, int position) {
            this.kind = kind;
            this.position = position;

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(File file) {
            // The upload is posted to the main thread through recyclerView.
            recyclerView.post(() -> PictureOssUploader.upload(
                    getApplicationContext(),
                    file.getAbsolutePath(),
                    new ImageUploadCallback(kind, position)));
        }

        @Override
        public void onError(Throwable e) {
            // A compression error is handled as a failed upload: the slot is marked, a toast is
            // shown and OK is enabled again.
            new ImageUploadCallback(kind, position).onFailure(null, null, null);
        }
    }

    public class ImageUploadCallback implements OssUploadListener {
        public int kind;
        public int position = -1;

        public ImageUploadCallback(int kind, int position) {
            this.kind = kind;
            this.position = position;
        }

        @Override
        public void onProgress(PutObjectRequest putObjectRequest, long progress, long all) {

        }

        /**
         * Writes the URL into its slot, then scans every slot and returns while any is still null.
         * With two slots, [url, null] waits and [url, url] submits.
         */
        @Override
        public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult, String url) {
            synchronized (this) {
                if (kind == 1) {
                    imageUrls.set(position, url);
                }

                for (int i = 0; i < imageUrls.size(); i++) {
                    if (imageUrls.get(i) == null) {
                        return;
                    }


                }
                EditAlbumActivity.this.submit(editMode);
            }
        }

        @Override
        public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
            // The slot is no longer null, so the null scan in onSuccess does not wait on it.
            imageUrls.set(position, "fail");
            // The form is usable again: the next save uploads the cover anew.
            showToast("封面上传失败");
            okButton.setEnabled(true);
        }
    }


    /**
     * Joins the items with commas and no trailing comma: ["a", "b"] gives "a,b" and an empty list
     * gives "".
     */
    private String joinUrls(List<String> objs) {
        String result = "";

        for (int i = 0; i < objs.size(); i++) {
            result = result + objs.get(i);
            if (i != objs.size() - 1) {
                result = result + ",";
            }
        }
        return result;
    }




    /**
     * Builds a join point from onClickStaticPart and hands it to checkClickPermission; the click
     * is actually handled in handleClick.
     */
    @Override
    @SingleClick
    public void onClick(View v) {
        // 点击先交由 SingleClick 切面判断是否放行
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        checkClickPermission(this, v, joinPoint, ClickChecker.aspectOf(), (ProceedingJoinPoint) joinPoint);


    }

    /**
     * Makes the field focusable and focuses it, then runs EditAlbumKeyboardTask on a new Timer
     * thread 200 ms later.
     */
    private void focusAndShowKeyboard(EditText editText) {

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        new Timer().schedule(new EditAlbumKeyboardTask(this, editText), 200L);

    }

    /**
     * Validates again because upload callbacks can reach this directly. It disables OK to block a
     * second send, and reads imageUrls.get(0), which relies on uploadPendingImages having filled
     * the list.
     */
    private void submit(boolean edit) {

        String validateResult = validateInput();
        if (!"".equals(validateResult)) {
            showToast(validateResult);
            return;
        }

        okButton.setEnabled(false);


        // The type is sent as "1" when the first radio button is checked and as "0" otherwise,
        // including when none is checked.
        if (edit) {
            ApiClient.editAlbum(getApplicationContext(), albumId, titleEdit.getText().toString(), imageUrls.get(0), typeGroup.getCheckedRadioButtonId() == firstTypeRadio.getId() ? "1" : "0", new AlbumEditCallback(this, EditAlbumActivity.this));
        } else {
            ApiClient.createAlbum(getApplicationContext(), titleEdit.getText().toString(), imageUrls.get(0), typeGroup.getCheckedRadioButtonId() == firstTypeRadio.getId() ? "1" : "0", new AlbumCreateCallback(this, EditAlbumActivity.this));
        }

    }

    /**
     * Runs handleClick only when ClickChecker.isClickAllowed returns true; otherwise the click is
     * dropped.
     */
    public static final void checkClickPermission(EditAlbumActivity album, View v, JoinPoint joinPoint, ClickChecker clickChecker, ProceedingJoinPoint proceedingJoinPoint) {

        if (ClickChecker.isClickAllowed(clickChecker)) {
            handleClick(album,v,proceedingJoinPoint);
        }
    }

    /**
     * Dispatches on the view id; ids without a case do nothing.
     */
    public static final void handleClick(EditAlbumActivity album, View v, final JoinPoint joinPoint) {
        switch (v.getId()) {
            //封面
            case R.id.add_title:
                album.pickMode = 1;
                album.pickCover();
                break;

            //保存
            case R.id.ok:
                // Validating before upload means nothing is compressed or uploaded while the form
                // is invalid; OK stays disabled until a callback enables it again.
                String validateResult = album.validateInput();
                if (!"".equals(validateResult)) {
                    album.showToast(validateResult);
                    return;
                }

                album.okButton.setEnabled(false);
                album.uploadPendingImages();
                break;

        }

    }
    static  {
        // Runs when the class loads, so onClickStaticPart is set before the first click.
        initJoinPoints();
    }

    /**
     * Describes onClick (public, one View parameter named v, returning void) for the join points
     * built in onClick.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("EditAlbumActivity.java", EditAlbumActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.peltemex.city.mine.personalcenter.EditAlbumActivity", "android.view.View", "v", "", "void"), 351);

    }

}
