/*
 * Lets a user write or edit a goods comment with a star choice, a text field with a counter bound
 * to a limit of 500, and up to 9 pictures. An empty or missing "id" extra means a new comment on
 * the "gid" goods. Any other id means the comment is fetched and the title bar's right icon offers
 * deletion. Each picked picture is listed at once by its local path, then compressed with Luban
 * and uploaded to OSS, and it is removed from the list if either step fails. On submit the picture
 * list becomes a comma-separated string of remote keys and is sent with the text and star through
 * ApiClient, after clicks pass ClickChecker.
 */
package com.peltemex.city.mine.goods;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.beans.GoodsCommentsInfoBean;
import com.peltemex.city.view.CommonTitleBar;
import com.peltemex.city.baseview.MyGridLayoutManager;
import com.peltemex.city.view.XEditText;

import app.client.common.ActivityHelper;
import common.city.ui.config.LoadingOptions;
import app.city.api.ApiClient;
import app.ui.dialog.ConfirmDialogBuilder;
import app.city.base.media.picker.ImagePicker;
import app.goods.ui.CommentDeleteListener;
import app.goods.ui.CommentInfoCallback;
import app.goods.ui.DeleteCommentCallback;
import app.goods.ui.EditCommentCallback;
import app.goods.ui.LimitTextWatcher;
import app.goods.ui.NewCommentCallback;
import app.goods.ui.PublishStringImageAdapter;
import app.goods.ui.ShowKeyboardTask;
import oss.upload.ClickChecker;
import oss.upload.OssStsUploader;
import oss.upload.OssUploadListener;
import oss.upload.SingleClick;
import app.ui.widgets.GridSpacingDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 评论发布、修改页
 */
public class GoodsPublishCommentsActivity extends BaseActivity implements View.OnClickListener {

    public static final int REQUEST_CODE_ALT = 151;
    /**
     * pickImages passes this code to ImagePicker, and onActivityResult matches it to read the
     * picked paths.
     */
    public static final int REQUEST_PICK_IMAGE = 152;
    /**
     * launch starts this screen with this code, so the caller receives the result under it.
     */
    public static final int REQUEST_CODE_EDIT_COMMENT = 19282;
    public CommonTitleBar titleBar;
    public TextView titleCountView;
    public RadioGroup mailTypeGroup;
    public RadioButton mailType0Button;
    public RadioButton mailType1Button;
    public RadioButton mailType2Button;
    public TextView tagView;
    public XEditText titleEditText;
    public View addTitleView;
    public Button submitButton;
    public TextView tipsView;
    public RecyclerView picRecycler;
    public PublishStringImageAdapter imageAdapter;
    /**
     * This is the cap on pictures per comment; pickImages asks the picker only for the slots still
     * free under it.
     */
    public final int MAX_PICTURES = 9;
    public int maxTitleLength = 500;
    public boolean isEditMode = false;
    /**
     * submitComment sets this before the API call; while it is true, onDestroy leaves the listed
     * local pictures on disk.
     */
    public boolean submitting = false;
    /**
     * pickImages opens the picker only in mode 1; handleClick sets mode 1 before each pick.
     */
    public int pickMode = 1;
    /**
     * This field and commentId are read from the "gid" and "id" extras in onCreate; a null or
     * empty commentId selects publish mode.
     */
    public String goodsId = "";
    public String commentId = "";
    /**
     * This is the static description of onClick; onClick turns it into a join point on each call,
     * and the static block below builds it once.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initAspectPoints();
    }

    public static void initAspectPoints() {
        Factory factory = new Factory("GoodsPublishCommentsActivity.java", GoodsPublishCommentsActivity.class);
        clickJoinPoint = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.peltemex.city.mine.goods.GoodsPublishCommentsActivity", "android.view.View", "v", "", "void"), 378);
    }

    /**
     * Sets up a 3-column picture grid with matching spacing over an initially empty list of path
     * strings. The rest of the class edits that list directly through getData() and then calls
     * notifyDataSetChanged. Child clicks go to CommentDeleteListener.
     */
    private void initRecyclerView() {
        picRecycler = findViewById(R.id.recycle_title);
        picRecycler.setHasFixedSize(true);
        picRecycler.setNestedScrollingEnabled(false);

        imageAdapter = new PublishStringImageAdapter(this, new ArrayList<String>());
        imageAdapter.setOnItemChildClickListener(new CommentDeleteListener(this));

        picRecycler.addItemDecoration(new GridSpacingDecoration(3));
        picRecycler.setLayoutManager(new MyGridLayoutManager(this, 3));
        picRecycler.setAdapter(imageAdapter);
    }

    /**
     * Back hides the soft keyboard before finishing. The right icon, which is visible only in edit
     * mode, asks for confirmation before deleting.
     */
    private void initTitleBar(){
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftIconOnClickListener(view -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(titleBar.getWindowToken(), 0);
            finish();
        });

        titleBar.setRightIconOnCLickListener(view -> showDeleteDialog());
    }

    /**
     * Binds the form views and the text counter; this must run before applyCommentInfo, which
     * writes into the edit text and the radio buttons.
     */
    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        titleCountView = findViewById(R.id.good_title_count);
        titleEditText = findViewById(R.id.good_title);
        picRecycler = findViewById(R.id.recycle_title);
        mailTypeGroup = findViewById(R.id.mail_type);
        mailType0Button = findViewById(R.id.mail_type0);
        mailType1Button = findViewById(R.id.mail_type1);
        mailType2Button = findViewById(R.id.mail_type2);
        tagView = findViewById(R.id.tag);

        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.stock_hold).setOnClickListener(this);

        bindTitleCounter(titleEditText, titleCountView, maxTitleLength);
    }

    /**
     * 删除评论弹窗
     */
    private void showDeleteDialog() {
        // Only the confirm action calls deleteComment.
        new ConfirmDialogBuilder(this)
                .setTitle("删除评论")
                .setMessage("确定删除评论？")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setOnConfirmListener(view -> deleteComment())
                .show();
    }

    /**
     * Runs handleClick only when ClickChecker.canProceed allows it for the shared checker;
     * otherwise the click is dropped.
     */
    public static final void checkClickPermission(GoodsPublishCommentsActivity outerObject,
                                                  View v, JoinPoint joinPoint,
                                                  ClickChecker checker,
                                                  org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
        if (ClickChecker.canProceed(checker)) {
            handleClick(outerObject, v, proceedingJoinPoint);
        }
    }

    /**
     * Static accessors like this one let code outside the class reach the activity's fields and
     * private methods.
     */
    public static Button getSubmitButton(GoodsPublishCommentsActivity outerObject) {
        return outerObject.submitButton;
    }


    /**
     * Only paths that do not start with http are treated as local files; remote URLs and empty or
     * null paths are left alone.
     */
    private void deleteLocalFile(String path) {
        if (TextUtils.isEmpty(path)) return;
        if (!path.startsWith("http")) {
            //删除本地文件
            OssStsUploader.deletePicture(getApplicationContext(), path);
        }
    }
    /**
     * The response is handled by CommentInfoCallback, which holds a reference to this activity.
     */
    private void loadComment(String id) {
        ApiClient.fetchGoodsCommentInfo(getApplicationContext(), id,
                new CommentInfoCallback(this, getApplicationContext()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored. Picked paths join the list at once as local
        // paths, so the grid shows them before compression or upload ends.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    List<String> images = data.getStringArrayListExtra("extra_result_selection_path");
                    imageAdapter.getData().addAll(images);
                    imageAdapter.notifyDataSetChanged();

                    //压缩每一张图片并上传到OSS
                    for (int i = 0; i < images.size(); i++) {
                        String image = images.get(i);
                        // Each picture gets its own task posted to the recycler's message queue,
                        // so compression starts only after this method returns.
                        picRecycler.post(new ImageCompressTask(image));
                    }

                    break;
            }
        }
    }

    /**
     * Attaches the ActivityHelper overlay with its mask enabled at 0.18 alpha.
     */
    private void initTouchLock() {
        ActivityHelper.attachWithOptions(this, new LoadingOptions.Builder()
                .setMaskEnabled(true)
                .setMaskAlpha(0.18f)
                .build());
    }
    @Override
    @SingleClick
    public void onClick(View v) {
        // Builds a join point for this call from the static part and hands it to
        // checkClickPermission, which is where the click is actually handled.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        checkClickPermission(this, v, joinPoint, ClickChecker.aspectOf(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_goods_comments);
        initStatusBar();

        initTouchLock();

        addTitleView = findViewById(R.id.add_title);
        submitButton = findViewById(R.id.ok);
        submitButton.setOnClickListener(this);
        addTitleView.setOnClickListener(this);

        // The title bar, picture adapter and form views must exist before the mode switch below
        // touches the title bar and before loadComment's result fills the form.
        initTitleBar();
        initRecyclerView();
        initViews();

        goodsId = getIntent().getStringExtra("gid");
        commentId = getIntent().getStringExtra("id");
        // A null or empty id selects publish mode with no delete icon; any other id selects edit
        // mode and the comment is fetched.
        if (commentId == null || "".equals(commentId)) {
            isEditMode = false;
            titleBar.getRightIconView().setVisibility(View.GONE);
            titleBar.setTitle("发布评论");
        } else {
            isEditMode = true;
            titleBar.getRightIconView().setVisibility(View.VISIBLE);
            titleBar.setTitle("修改评论");
        }
        tipsView = findViewById(R.id.tips);
        if (!TextUtils.isEmpty(commentId)) {
            this.loadComment(commentId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Once a submit has started, the local pictures stay on disk; otherwise each non-http path
        // still listed is deleted when the screen is destroyed.
        if (submitting) return;

        Log.d("窗口关闭", "======== 开始删除图片 ========");

        //删除页面关闭时存在的本地图片
        for (int i = 0; i < imageAdapter.getItemCount(); i++) {
            String path = imageAdapter.getItem(i);
            deleteLocalFile(path);
        }
    }

    public static void deleteLocalFileOf(GoodsPublishCommentsActivity obj, String path) {
        obj.deleteLocalFile(path);
    }

    public static CommonTitleBar getTitleBar(GoodsPublishCommentsActivity obj) {
        return obj.titleBar;
    }

    public static void fillComment(GoodsPublishCommentsActivity obj, GoodsCommentsInfoBean data) {
        obj.applyCommentInfo(data);
    }

    /**
     * Joins the paths with commas and no trailing comma: [a, b, c] gives "a,b,c" and [a] gives
     * "a", while null or an empty list gives "".
     */
    private String joinWithComma(List<String> paths) {
        String final_path = "";
        if (paths == null) return "";
        for (int i = 0; i < paths.size(); i++) {
            final_path = final_path + paths.get(i);
            if (i != paths.size() - 1) {
                final_path = final_path + ",";
            }
        }

        return final_path;
    }
    /**
     * A null or empty commentId opens the screen in publish mode; the caller receives the result
     * under REQUEST_CODE_EDIT_COMMENT.
     */
    public static void launch(Activity activity, String goodId, String commentId) {
        Intent intent = new Intent(activity, GoodsPublishCommentsActivity.class);
        intent.putExtra("id", commentId);
        intent.putExtra("gid", goodId);
        activity.startActivityForResult(intent, REQUEST_CODE_EDIT_COMMENT);
    }

    private void bindTitleCounter(XEditText input, final TextView countView,
                                  final int limit) {
        input.addTextChangedListener(new LimitTextWatcher(this, limit, input, countView));
    }

    /**
     * Dispatches by view id: add_title opens the picker, and ok validates and submits in the mode
     * chosen in onCreate. Any other id does nothing.
     */
    public static final void handleClick(GoodsPublishCommentsActivity outerObject, View v,
                                         JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.add_title:
                //选取图片，压缩图片，上传图片，更新列表
                outerObject.pickMode = 1;
                outerObject.pickImages();
                break;
            case R.id.ok:
                String msg = outerObject.validateContent();
                if (!"".equals(msg)) {
                    outerObject.showMessage(msg);
                    return;
                }

                outerObject.submitComment(outerObject.isEditMode);
                break;
        }
    }
    /**
     * Focuses the field now, but ShowKeyboardTask shows the keyboard on a Timer 200 ms later.
     */
    private void focusAndShowKeyboard(final EditText editText){

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        java.util.Timer timer =new java.util.Timer();
        // 延迟弹出软件盘
        timer.schedule(new ShowKeyboardTask(this, editText),200);
    }

    /**
     * 选取图片，最多为9张
     */
    private void pickImages() {
        // Requests only the free slots: with 7 pictures listed it asks for 9 - 7 = 2. At 9 or more
        // it shows a message instead.
        if (pickMode == 1) {
            if (imageAdapter.getItemCount() >= MAX_PICTURES) {
                showMessage("最多传9张图片");
                return;
            }
            ImagePicker.start(this, MAX_PICTURES - imageAdapter.getItemCount(), REQUEST_PICK_IMAGE, false);
        }
    }

    /**
     * 验证评论内容是否通过
     *
     * @return 若不通过则返回错误信息，若通过则返回“”
     */
    private String validateContent() {
        // Trims before checking, so text of only whitespace fails just as empty text does.
        String res = "";
        if ("".equals(titleEditText.getText().toString().trim()))
            res = "评论内容不能为空";

        return res;
    }

    private void deleteComment() {
        ApiClient.deleteGoodsComment(getApplicationContext(),
                commentId,
                new DeleteCommentCallback(this, getApplicationContext()));
    }

    /**
     * 将图片本地路径/网络路径转换成网络路径列表
     */
    private List<String> resolvePicPaths(List<String> paths) {
        // Skips empty entries, keeps http URLs as they are and turns each local path into its OSS
        // key with buildDefaultKey. The order is kept, but the result can be shorter than the
        // input.
        List<String> picPaths = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            if (path.startsWith("http")) {
                picPaths.add(path);
            } else {
                //路径转换
                String remotePath = OssStsUploader.buildDefaultKey(getApplicationContext(), path);
                picPaths.add(remotePath);
            }
        }
        return picPaths;
    }

    private void submitComment(boolean isEdit) {
        //检查评论内容
        String msg = validateContent();
        if (!"".equals(msg)) {
            showMessage(msg);
            return;
        }
        // The flag and the disabled button are set before the request, so onDestroy keeps the
        // pictures and the button cannot start a second submit.
        submitting = true;
        submitButton.setEnabled(false);
        if (isEdit) {
            // Star mapping: mail_type0 checked sends "3" and mail_type1 sends "2". Anything else,
            // including no selection, sends "1". The text is sent untrimmed.
            ApiClient.editGoodsComment(getApplicationContext(),
                    commentId,
                    mailTypeGroup.getCheckedRadioButtonId() == mailType0Button.getId() ?
                            "3" : mailTypeGroup.getCheckedRadioButtonId() == mailType1Button.getId() ?
                            "2" : "1",
                    titleEditText.getText().toString(),
                    joinWithComma(resolvePicPaths(imageAdapter.getData())),
                    new EditCommentCallback(this, this));
        } else {
            // Sends the same fields as the edit call, keyed by goodsId instead of commentId.
            ApiClient.publishGoodsComment(getApplicationContext(),
                    goodsId,
                    mailTypeGroup.getCheckedRadioButtonId() == mailType0Button.getId() ?
                            "3" : mailTypeGroup.getCheckedRadioButtonId() == mailType1Button.getId() ?
                            "2" : "1",
                    titleEditText.getText().toString(),
                    joinWithComma(resolvePicPaths(imageAdapter.getData())),
                    new NewCommentCallback(this, this));
        }
    }

    /**
     * 填充评论数据至界面上
     */
    private void applyCommentInfo(GoodsCommentsInfoBean data) {
        // Does nothing in publish mode. Reverses the submit mapping ("3" to mail_type0, "2" to
        // mail_type1, anything else to mail_type2) and appends the server's pictures to what the
        // list already holds.
        if (!TextUtils.isEmpty(commentId)) {
            //评论内容
            titleEditText.setText(data.getBody());
            //评论星标
            RadioButton btn = "3".equals(data.getStar()) ? mailType0Button :
                    "2".equals(data.getStar()) ? mailType1Button : mailType2Button;
            mailTypeGroup.check(btn.getId());
            //评论图片
            imageAdapter.getData().addAll(data.getPic_list());
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Compresses one picked picture into the cache directory with Luban; ignoreBy(100) sets
     * Luban's size threshold for skipping compression.
     */
    public class ImageCompressTask implements Runnable {
        public final String sourcePath;

        public ImageCompressTask(String sourcePath) {
            this.sourcePath = sourcePath;
        }

        @Override
        public void run() {
            Luban.with(GoodsPublishCommentsActivity.this)
                    .load(sourcePath)
                    .ignoreBy(100).setTargetDir(getCacheDir().getAbsolutePath())
                    .setCompressListener(new ImageCompressCallback(sourcePath)).launch();
        }
    }

    /**
     * Only a successful compression leads to an upload. A picture that fails to compress leaves
     * the list.
     */
    public class ImageCompressCallback implements OnCompressListener {

        public final String localPath;

        public ImageCompressCallback(String sourcePath) {
            this.localPath = sourcePath;
        }

        @Override
        public void onSuccess(File file) {
            // Uploads the compressed file but tags it with the original path, which is the string
            // held in the list, so a failed upload removes the right entry.
            picRecycler.post(() -> OssStsUploader
                    .uploadDefault(getApplicationContext(),
                            file.getAbsolutePath(),
                            new LoggingUploadListener(localPath), localPath));
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onError(Throwable e) {
            dropPicture(localPath);
        }
    }

    // A picture that could not be compressed or uploaded leaves the list, so submit sends no key for it.
    private void dropPicture(String localPath) {
        // List.remove drops only the first equal path, so if the same picture was picked twice one
        // entry stays.
        imageAdapter.getData().remove(localPath);
        imageAdapter.notifyDataSetChanged();
        showMessage("图片上传失败");
    }

    /**
     * Logs the result; a failed upload drops its picture. Submitting does not wait for uploads,
     * and progress is ignored.
     */
    public class LoggingUploadListener implements OssUploadListener {
        public final String localPath;

        public LoggingUploadListener(String localPath) {
            this.localPath = localPath;
        }

        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result, String key) {
            Log.e("上传成功", key);
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
            Log.e("上传失败", "===================");
            dropPicture(localPath);
        }

        @Override
        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

        }
    }
}
