/*
 * Lets a user publish a new goods listing or edit an existing one, depending on whether the launch
 * intent carries a non-empty id. onCreate wires the views, requests the form data from the server
 * and asks for storage and camera permissions; the response fills the tips and tags and, when
 * editing, the existing fields and image lists. Picked images go into two grid adapters, with
 * title images passing through a crop screen first, and each local image is compressed with Luban
 * and uploaded to OSS, leaving its list if either step fails. Clicks pass through ClickChecker
 * before handleClick dispatches them, and submit validates the form, turns local paths into upload
 * keys and sends a create or edit request. Unless a submit happened, onDestroy deletes the
 * uploaded objects of the local images.
 */
package com.peltemex.city.mine.goods;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.peltemex.city.beans.CityGoodsEditBean;
import com.peltemex.city.beans.ConfigBean;
import com.peltemex.city.mine.ImageCutActivity;
import com.peltemex.city.mine.JsonBean;
import com.peltemex.city.mine.TermsActivity;
import com.peltemex.city.view.CommonTitleBar;
import com.peltemex.city.baseview.MyGridLayoutManager;
import com.peltemex.city.view.XEditText;

import app.ui.widgets.AppPrefs;
import app.ui.widgets.BottomInputDialog;
import app.ui.widgets.BottomMenuDialog;
import app.ui.widgets.GridSpacingDecoration;
import app.ui.dialog.ConfirmDialogBuilder;
import app.city.base.media.picker.ImagePicker;
import app.goods.ui.PublishTagItemClickListener;
import app.goods.ui.PublishDetailImageDeleteListener;
import app.goods.ui.PublishGoodsCreateObserver;
import app.goods.ui.PublishGoodsDeleteObserver;
import app.goods.ui.PublishGoodsEditSaveObserver;
import app.goods.ui.PublishGoodsInfoObserver;
import app.goods.ui.PublishGoodsResultConsumer;
import app.goods.ui.PublishImageDeleteListener;
import app.goods.ui.PublishStringImageAdapter;
import app.goods.ui.PublishTextLimitWatcher;
import app.goods.ui.PublishShowKeyboardTask;
import oss.upload.ClickChecker;
import oss.upload.OssStsUploader;
import oss.upload.OssUploadListener;
import oss.upload.SingleClick;
import app.city.api.ApiClient;
import common.city.ui.config.LoadingOptions;
import app.client.common.ActivityHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * Implements OnClickListener so every registered view shares onClick and, through it, handleClick.
 */
public class PublishGoodsActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request codes for the image picker; onActivityResult tells title picks from detail picks by
	 * them.
	 */
	public static final int REQUEST_TITLE_IMAGES = 151;
	public static final int REQUEST_DETAIL_IMAGES = 152;
	/**
	 * Request code that launch uses, so the caller can recognise this screen's result.
	 */
	public static final int REQUEST_CODE_EDIT_GOODS = 19282;
	/**
	 * Caps on each image list; pickImages asks the picker only for the remaining slots, and
	 * handleClick won't open it once a list is full.
	 */
	public final int maxTitleImages = 9;
	public final int maxDetailImages = 9;
	/**
	 * Static join point part for onClick, built once in the static initializer so each click only
	 * has to create the dynamic join point.
	 */
	public static JoinPoint.StaticPart onClickStaticPart;

	static {
		initJoinPoints();
	}

	public static void initJoinPoints() {
		Factory factory = new Factory("PublishGoodsActivity.java", PublishGoodsActivity.class);
		onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.peltemex.city.mine.goods.PublishGoodsActivity", "android.view.View", "v", "", "void"), 408);
	}

	/**
	 * Created with this activity at construction; onCreate uses it to request storage and camera
	 * permissions.
	 */
	public RxPermissions permissionRequester = new RxPermissions(this);
	public TextView tipsView;
	public CheckBox agreeCheckBox;
	public Button submitButton;
	public CommonTitleBar titleBar;
	public TextView titleCountView;
	public XEditText titleEdit;
	public TextView detailCountView;
	public XEditText detailEdit;
	public RadioButton mailType0Button;
	public RadioButton mailType1Button;
	public XEditText priceEdit;
	public TextView tagView;
	public RadioGroup mailTypeGroup;
	public int pickTarget = 1;// 1 title 2 detail

	public RecyclerView titleRecycler;
	public PublishStringImageAdapter titleAdapter;
	public View addTitleView;
	public View addDetailView;

	public RecyclerView detailRecycler;
	public PublishStringImageAdapter detailAdapter;
	/**
	 * Limits that the text watchers enforce on the title and detail fields; bindViews reads them
	 * when it attaches the watchers.
	 */
	public int titleMaxLength = 60;
	public int detailMaxLength = 500;
	public List<JsonBean> jsonBeans = new ArrayList<>();
	// 简单列表框
	public BottomMenuDialog menuDialog;
	// 输入框
	public BottomInputDialog inputDialog;
	/**
	 * Tag menu entries; null until the form data arrives, and handleClick ignores taps on the tag
	 * row while it is null.
	 */
	public List<String> tags;
	public ArrayList<ArrayList<String>> secondLevelItems = new ArrayList<>();
	public ArrayList<ArrayList<ArrayList<String>>> thirdLevelItems = new ArrayList<>();
	/**
	 * Set in onCreate from the id extra; it chooses between edit and create in submit.
	 */
	public boolean editMode = false;
	/**
	 * Turns true once a request is sent, telling onDestroy to keep the uploaded images.
	 */
	public boolean submitted = false;
	/**
	 * Replaced in onCreate by the id extra, which is null when the extra is absent.
	 */
	public String goodsId = "";

	private void pickImages() {
		// Asks only for the free slots: with 4 title images and a limit of 9, the picker may
		// return up to 5.
		if (pickTarget == 1) {
			ImagePicker.pick(this, maxTitleImages - titleAdapter.getItemCount(), REQUEST_TITLE_IMAGES, false);
		} else {
			ImagePicker.pick(this, maxDetailImages - detailAdapter.getItemCount(), REQUEST_DETAIL_IMAGES, false);
		}
	}

	/**
	 * Returns the first failing message in a fixed order (title, at least one title image, price
	 * present, tag, price numeric and at least 1, agreement ticked), or an empty string when every
	 * check passes; callers treat the empty string as success.
	 */
	private String validate() {
		if ("".equals(titleEdit.getText().toString().trim())) {
			return "商品标题不能为空";
		}
		if (titleAdapter.getItemCount() <= 0) {
			return "最少有一张商品图片";
		}
		if ("".equals(priceEdit.getText().toString().trim())) {
			return "售价不能为空";
		}

		if ("".equals(tagView.getText().toString().trim())) {
			return "标签不能为空";
		}
		// Rejects prices under one yuan, for example "0.5", and text that is no number, such as ".".
		try {
			if (Float.valueOf(priceEdit.getText().toString()) < 1) {
				return "售价不能小于1元";
			}
		} catch (NumberFormatException e) {
			return "售价格式不正确";
		}
		if (!agreeCheckBox.isChecked()) {
			return "请阅读并同意承诺书";
		}
		return "";
	}


	/**
	 * Deletes the goods with the current id; the observer handles the outcome.
	 */
	private void deleteGoods() {
		ApiClient.deleteGoods(getApplicationContext(), goodsId, new PublishGoodsDeleteObserver(this, getApplicationContext()));
	}

	/**
	 * Starts from an empty list that onActivityResult and fillGoodsEdit add to before notifying
	 * the adapter; a three-column grid with nested scrolling turned off.
	 */
	private void setupDetailRecycler() {
		detailRecycler = findViewById(R.id.recycle_detail);
		detailRecycler.setHasFixedSize(true);
		detailAdapter = new PublishStringImageAdapter(this, new ArrayList<String>());
		detailAdapter.setOnItemChildClickListener(new PublishDetailImageDeleteListener(this));
		detailRecycler.addItemDecoration(new GridSpacingDecoration(3));
		detailRecycler.setLayoutManager(new MyGridLayoutManager(this, 3));
		detailRecycler.setNestedScrollingEnabled(false);
		detailRecycler.setAdapter(detailAdapter);
	}

	/**
	 * Same grid setup as the detail list, but image deletes go through PublishImageDeleteListener.
	 */
	private void setupTitleRecycler() {
		titleRecycler = findViewById(R.id.recycle_title);
		titleRecycler.setHasFixedSize(true);
		titleAdapter = new PublishStringImageAdapter(this, new ArrayList<String>());
		titleAdapter.setOnItemChildClickListener(new PublishImageDeleteListener(this));
		titleRecycler.addItemDecoration(new GridSpacingDecoration(3));
		titleRecycler.setLayoutManager(new MyGridLayoutManager(this, 3));
		titleRecycler.setNestedScrollingEnabled(false);
		titleRecycler.setAdapter(titleAdapter);
	}

	private void setupTitleBar() {
		titleBar = findViewById(R.id.title_bar);
		// Hides the soft keyboard before finishing the screen.
		titleBar.setLeftIconOnClickListener(v -> {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(titleBar.getWindowToken(), 0);
			finish();
		});
		// The delete icon is visible only in edit mode, as set in onCreate.
		titleBar.setRightIconOnCLickListener(v -> showDeleteDialog());
	}

	/**
	 * Runs after the setup methods; it finds some of the same views again, adds click listeners
	 * and attaches the length watchers.
	 */
	private void bindViews() {
		titleBar = findViewById(R.id.title_bar);
		titleCountView = findViewById(R.id.good_title_count);
		titleEdit = findViewById(R.id.good_title);

		titleRecycler = findViewById(R.id.recycle_title);

		detailCountView = findViewById(R.id.good_detail_count);
		detailEdit = findViewById(R.id.good_detail);
		addTitleView = (LinearLayout) findViewById(R.id.add_title);
		detailRecycler = findViewById(R.id.recycle_detail);
		addDetailView = (LinearLayout) findViewById(R.id.add_detail);

		priceEdit = findViewById(R.id.price);
		mailTypeGroup = findViewById(R.id.mail_type);
		mailType0Button = findViewById(R.id.mail_type0);
		mailType1Button = findViewById(R.id.mail_type1);
		tagView = findViewById(R.id.tag);

		findViewById(R.id.ok).setOnClickListener(this);
		findViewById(R.id.stock_hold).setOnClickListener(this);
		findViewById(R.id.user_rule).setOnClickListener(this);

		watchTextLength(titleEdit, titleCountView, titleMaxLength);
		watchTextLength(detailEdit, detailCountView, detailMaxLength);

	}

	private void showDeleteDialog() {
		// Deletion runs only on confirm; cancel just closes the dialog.
		new ConfirmDialogBuilder(this).setTitle("删除商品").setMessage("确定删除商品？").setConfirmText("确认").setCancelText("取消").setOnConfirmListener((View v) -> deleteGoods()).show();
	}

	// 切面检查通过后才执行点击处理
	public static final void onClickAroundAdvice(PublishGoodsActivity publishGoodsActivity, View v, JoinPoint joinPoint, ClickChecker aspect, ProceedingJoinPoint proceedingJoinPoint) {
		// When canClick returns false, the click is dropped and handleClick does not run.
		if (ClickChecker.canClick(aspect)) {
			handleClick(publishGoodsActivity, v, proceedingJoinPoint);
		}
	}

	/**
	 * Static accessors that give code outside the instance its dialogs, tag list and views.
	 */
	public static BottomMenuDialog getOptionPopup(PublishGoodsActivity publishGoodsActivity) {
		return publishGoodsActivity.menuDialog;
	}

	public static List<String> getOptionList(PublishGoodsActivity publishGoodsActivity) {
		return publishGoodsActivity.tags;
	}

	public static TextView getOptionText(PublishGoodsActivity publishGoodsActivity) {
		return publishGoodsActivity.tagView;
	}

	public static BottomInputDialog getInputDialog(PublishGoodsActivity publishGoodsActivity) {
		return publishGoodsActivity.inputDialog;
	}

	public static Button getSubmitButton(PublishGoodsActivity publishGoodsActivity) {
		return publishGoodsActivity.submitButton;
	}

	public static CommonTitleBar getTitleBar(PublishGoodsActivity publishGoodsActivity) {
		return publishGoodsActivity.titleBar;
	}

	/**
	 * Stores the dialog and returns it, so the caller can use the result directly.
	 */
	public static BottomInputDialog setInputDialog(PublishGoodsActivity publishGoodsActivity, BottomInputDialog inputDialog) {
		publishGoodsActivity.inputDialog = inputDialog;
		return inputDialog;
	}

	/**
	 * Forwards to the private deleteImage, just as bindEditInfo forwards to fillGoodsEdit, letting
	 * other classes reach them.
	 */
	public static void removeUploadImage(PublishGoodsActivity publishGoodsActivity, String imagePath) {
		publishGoodsActivity.deleteImage(imagePath);
	}

	public static void bindEditInfo(PublishGoodsActivity publishGoodsActivity, CityGoodsEditBean info) {
		publishGoodsActivity.fillGoodsEdit(info);
	}

	@SingleClick
	@Override
	public void onClick(View v) {
		// Builds the join point for this call and hands it to the around advice, which decides
		// whether handleClick runs.
		JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
		onClickAroundAdvice(this, v, joinPoint, ClickChecker.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers and crops change nothing.
		if (resultCode == RESULT_OK) {
			// A finished crop adds its path to the title list at once, so the thumbnail shows
			// while compression and upload run.
			if (requestCode == ImageCutActivity.REQUEST_CODE) {
				String imagePath = data.getStringExtra(ImageCutActivity.RESULT_KEY_IMAGE_PATH);
				if (pickTarget == 1) {
					titleAdapter.getData().add(imagePath);
					titleAdapter.notifyDataSetChanged();
					// Posted to the view's queue, so compression starts after this callback
					// returns.
					titleRecycler.post(new CompressRunnable(imagePath));
				}
			} else {
				if (requestCode == REQUEST_TITLE_IMAGES) {
					// Title picks are not shown yet: each path opens its own crop screen, and each
					// crop comes back separately under the crop request code.
					List<String> path = data.getStringArrayListExtra("extra_result_selection_path");
					for (String p : path) {
						ImageCutActivity.start(this, 3, p);
					}
				} else {
					if (requestCode == REQUEST_DETAIL_IMAGES) {
						// Detail picks skip cropping and go straight into the list, then each one
						// is compressed and uploaded.
						List<String> path = data.getStringArrayListExtra("extra_result_selection_path");
						detailAdapter.getData().addAll(path);
						detailAdapter.notifyDataSetChanged();
						for (int i = 0; i < path.size(); i++) {
							String imagePath = path.get(i);
							detailRecycler.post(new CompressRunnable(imagePath));
						}
					}
				}
			}
		}
	}

	/**
	 * Compresses one picked image into the cache directory; ignoreBy(100) sets Luban's size
	 * threshold below which it does not compress.
	 */
	public class CompressRunnable implements Runnable {
		public final String imagePath;

		public CompressRunnable(String imagePath) {
			this.imagePath = imagePath;
		}

		@Override
		public void run() {
			Luban.with(PublishGoodsActivity.this)
					.load(imagePath)
					.ignoreBy(100)
					.setTargetDir(getCacheDir().getAbsolutePath())
					.setCompressListener(new PublishGoodsActivity.CompressCallback(imagePath))
					.launch();
		}
	}

	/**
	 * Keeps the original picked path, because the compressed file has a different path and later
	 * failures must remove the list entry.
	 */
	public class CompressCallback implements OnCompressListener {
		public final String imagePath;

		public CompressCallback(String imagePath) {
			this.imagePath = imagePath;
		}

		@Override
		public void onStart() {
		}

		@Override
		public void onSuccess(File file) {
			// The upload is posted back to the view's queue, and the original path goes both to
			// the uploader as its last argument and to the listener.
			titleRecycler.post(() -> {
				OssStsUploader.uploadDefault(getApplicationContext(), file.getAbsolutePath(), new UploadLogListener(imagePath), imagePath);
			});
		}

		@Override
		public void onError(Throwable e) {
			// A failed compression drops the image just as a failed upload does.
			dropImage(imagePath);
		}
	}

	// A picture that could not be compressed or uploaded leaves its list, so submit sends no key for it.
	private void dropImage(String imagePath) {
		// Removes the path from both lists, so the caller need not know which list holds it.
		titleAdapter.getData().remove(imagePath);
		titleAdapter.notifyDataSetChanged();
		detailAdapter.getData().remove(imagePath);
		detailAdapter.notifyDataSetChanged();
		showToast("图片上传失败");
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_good_activity);
		initBaseView();
		// Attaches the loading overlay before the form data request starts.
		ActivityHelper.attach(this, new LoadingOptions.Builder().setEnabled(true).setRatio(0.18f).build());
		addTitleView = findViewById(R.id.add_title);
		addDetailView = findViewById(R.id.add_detail);
		agreeCheckBox = findViewById(R.id.checkbox);

		submitButton = findViewById(R.id.ok);
		submitButton.setOnClickListener(this);

		addTitleView.setOnClickListener(this);
		addDetailView.setOnClickListener(this);
		// 售价弹出键盘事件
		findViewById(R.id.price_hold).setOnClickListener(this);
		// 标签菜单
		findViewById(R.id.stock_hold).setOnClickListener(this);
		// 承诺书打勾事件
		findViewById(R.id.checkbox_part).setOnClickListener(this);

		// The recyclers and adapters must exist before loadGoodsDetail's response fills them.
		setupTitleBar();
		setupTitleRecycler();
		setupDetailRecycler();
		bindViews();
		Intent intent = getIntent();
		// A missing or empty id means create mode; any other value means editing that goods.
		goodsId = intent.getStringExtra("id");
		if (goodsId != null && !"".equals(goodsId)) {
			editMode = true;
			titleBar.getRightIconView().setVisibility(View.VISIBLE);
			titleBar.setTitle("编辑商品");
		} else {
			editMode = false;
			titleBar.getRightIconView().setVisibility(View.GONE);
			titleBar.setTitle("发布商品");
		}
		// Tips scroll as a single-line marquee, which only runs while the view is selected, hence
		// setSelected(true).
		tipsView = findViewById(R.id.tips);
		tipsView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		tipsView.setSingleLine(true);
		tipsView.setSelected(true);
		tipsView.setFocusable(true);
		tipsView.setMarqueeRepeatLimit(10000000);
		tipsView.setFocusableInTouchMode(true);
		// Requested in both modes; fillGoodsEdit fills the goods fields only when goodsId is set.
		loadGoodsDetail(goodsId);

		// Asks for storage and camera access; PublishGoodsResultConsumer handles the grant result.
		permissionRequester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new PublishGoodsResultConsumer(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// After a submit, the uploaded images are referenced by the sent request and stay.
		if (submitted) {
			return;
		}
		Log.d("窗口关闭", "======== 开始删除图片 ========");
		// Otherwise the uploaded object of each local image in both lists is deleted.
		for (int i = 0; i < titleAdapter.getItemCount(); i++) {
			deleteImage(titleAdapter.getItem(i));
		}
		for (int i = 0; i < detailAdapter.getItemCount(); i++) {
			deleteImage(detailAdapter.getItem(i));
		}
	}

	private void deleteImage(String imagePath) {
		// Skips empty entries and http URLs, which came in with existing goods rather than as
		// local paths uploaded here.
		if (TextUtils.isEmpty(imagePath) || imagePath.startsWith("http")) {
			return;
		}
		OssStsUploader.deletePicture(getApplicationContext(), imagePath);
	}


	private void loadGoodsDetail(String id) {
		ApiClient.fetchCityGoodsFormData(getApplicationContext(), id, new PublishGoodsInfoObserver(this, getApplicationContext()));
	}

	/**
	 * Joins with commas and no trailing comma: [a, b, c] gives "a,b,c", a single item gives just
	 * that item, and an empty list gives an empty string.
	 */
	private String joinWithComma(List<String> array) {
		String result = "";
		for (int i = 0; i < array.size(); i++) {
			result = result + array.get(i);
			if (i != array.size() - 1) {
				result = result + ",";
			}
		}
		return result;
	}

	/**
	 * Success is only logged; failure reuses dropImage with the original picked path.
	 */
	public class UploadLogListener implements OssUploadListener {
		public final String imagePath;

		public UploadLogListener(String imagePath) {
			this.imagePath = imagePath;
		}

		@Override
		public void onSuccess(PutObjectRequest r, PutObjectResult result, String tag) {
			Log.e("上传成功", tag);
		}

		@Override
		public void onFailure(PutObjectRequest r, ClientException e1, ServiceException e2) {
			Log.e("上传失败", "===================");
			dropImage(imagePath);
		}

		@Override
		public void onProgress(PutObjectRequest r, long current, long total) {
		}
	}

	/**
	 * Starts the screen for a result; pass a goods id to edit, or null or empty to publish.
	 */
	public static void launch(Activity activity, String id) {
		Intent intent = new Intent(activity, PublishGoodsActivity.class);
		intent.putExtra("id", id);
		activity.startActivityForResult(intent, REQUEST_CODE_EDIT_GOODS);
	}

	private void watchTextLength(XEditText editText, TextView view, int maxLength) {
		// The watcher enforces maxLength on the field and updates the count view.
		editText.addTextChangedListener(new PublishTextLimitWatcher(this, maxLength, editText, view));
	}

	/**
	 * Dispatches on the view id, and runs only after ClickChecker allows the click.
	 */
	public static final void handleClick(PublishGoodsActivity publishGoodsActivity, View v, JoinPoint joinPoint) {
		switch (v.getId()) {
			// 添加标题图片
			case R.id.add_title:
				// Stops at the limit, so pickImages never asks for zero images.
				if (publishGoodsActivity.titleAdapter.getItemCount() == publishGoodsActivity.maxTitleImages) {
					publishGoodsActivity.showToast("最多上传9张商品图片");
					break;
				}
				publishGoodsActivity.pickTarget = 1;
				publishGoodsActivity.pickImages();
				break;
			// 添加详情图片
			case R.id.add_detail:
				if (publishGoodsActivity.detailAdapter.getItemCount() == publishGoodsActivity.maxDetailImages) {
					publishGoodsActivity.showToast("最多上传9张详情图片");
					break;
				}
				publishGoodsActivity.pickTarget = 2;
				publishGoodsActivity.pickImages();
				break;
			case R.id.ok:
				// Validation runs here and again inside submit.
				String validate = publishGoodsActivity.validate();
				if (!"".equals(validate)) {
					publishGoodsActivity.showToast(validate);
					break;
				} else {
					// 商品发布 还是 编辑保存
					boolean isEdit = publishGoodsActivity.editMode;
					publishGoodsActivity.submit(isEdit);
				}
				break;
			case R.id.price_hold:
				// A tap anywhere on the price row focuses the price field and shows the keyboard.
				publishGoodsActivity.priceEdit.requestFocus();
				publishGoodsActivity.focusAndShowKeyboard(publishGoodsActivity.priceEdit);
				break;
			case R.id.stock_hold:
				// The menu is built once, from tags as they are on first open after they have loaded.
				if (publishGoodsActivity.tags == null) {
					break;
				}
				if (publishGoodsActivity.menuDialog == null) {
					publishGoodsActivity.menuDialog = new BottomMenuDialog(publishGoodsActivity).addMenuItems(publishGoodsActivity.tags).setOnMenuItemClickListener(new PublishTagItemClickListener(publishGoodsActivity));
				}
				publishGoodsActivity.menuDialog.show();
				break;
			// 打开承诺书页面
			case R.id.user_rule:
				// The host comes from the saved config when there is one, else from a fixed
				// fallback; the page path is appended to it.
				ConfigBean configBean = AppPrefs.get(AppPrefs.CONFIG);
				String host = "http://api.goods.example";
				if (configBean != null) {
					host = configBean.getApi_host();
				}
				String url = host + "/page/h5?dir=tc&id=chengnuoshu";
				TermsActivity.launchWithUrlAndTitle(publishGoodsActivity, url, "承诺书");
				break;
			case R.id.checkbox_part:
				// A tap on the row toggles the checkbox as if the checkbox itself were tapped.
				publishGoodsActivity.agreeCheckBox.performClick();
				break;
			default:
				break;
		}
	}

	private void focusAndShowKeyboard(EditText editText) {
		// 获取焦点后延时弹出软键盘
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		// The keyboard is shown by a task on a Timer thread after 200 ms.
		new Timer().schedule(new PublishShowKeyboardTask(this, editText), 200);
	}

	// http地址原样保留，本地路径换成上传用的key
	private List<String> resolveImagePaths(List<String> imagePaths) {
		// Keeps the order and drops empty entries: for an http URL, a local path and an empty
		// string, it yields the URL unchanged, the key built for the path, and nothing for the
		// empty one.
		List<String> paths = new ArrayList<>();
		for (int i = 0; i < imagePaths.size(); i++) {
			String path = imagePaths.get(i);
			if (!TextUtils.isEmpty(path)) {
				if (path.startsWith("http")) {
					paths.add(path);
				} else {
					paths.add(OssStsUploader.buildDefaultKey(getApplicationContext(), path));
				}
			}
		}
		return paths;
	}

	// 保存商品发布
	private void submit(boolean isEdit) {
		// Repeats validation; on failure it shows the message and sends nothing.
		String validate = validate();
		if (!"".equals(validate)) {
			showToast(validate);
			return;
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("title", titleEdit.getText().toString());
		params.put("detail", detailEdit.getText().toString());
		params.put("price", priceEdit.getText().toString());
		params.put("tag", tagView.getText().toString());

		// Image lists go as comma-joined strings, title images under pic_list and detail images
		// under pic_2_list.
		params.put("pic_list", joinWithComma(resolveImagePaths(titleAdapter.getData())));
		params.put("pic_2_list", joinWithComma(resolveImagePaths(detailAdapter.getData())));

		Log.d("发布商品", params.toString());
		// The screen is marked submitted and the button disabled before the request returns, so a
		// second tap cannot send again and onDestroy keeps the images.
		submitted = true;
		submitButton.setEnabled(false);
		if (isEdit) {
			StringBuilder builder = new StringBuilder("");
			builder.append(goodsId);
			// Edit requests carry the goods id as an extra parameter.
			params.put("id", builder.toString());
			ApiClient.editGoods(this.getApplicationContext(), params, new PublishGoodsEditSaveObserver(this, this));
		} else {
			ApiClient.publishGoods(this.getApplicationContext(), params, new PublishGoodsCreateObserver(this, this));
		}
	}

	private void fillGoodsEdit(CityGoodsEditBean info) {
		// Tips and tags are set in both modes; the tag menu gets 自定义 (custom) added as its last
		// entry.
		tipsView.setText(info.getTips());
		tags = info.getTags();
		tags.add("自定义");
		titleEdit.setText(info.getTitle());
		detailEdit.setText(info.getDetail());
		// Price, top flag and existing image URLs are filled only when editing.
		if (!TextUtils.isEmpty(goodsId)) {
			priceEdit.setText(info.getPrice());
			// An isTop of "1" checks the first mail-type button, and any other value checks the
			// second.
			mailTypeGroup.check(("1".equals(info.getIsTop()) ? mailType0Button : mailType1Button).getId());
			titleAdapter.getData().addAll(info.getPic_list());
			titleAdapter.notifyDataSetChanged();
			detailAdapter.getData().addAll(info.getPic_2_list());
			detailAdapter.notifyDataSetChanged();
		}
	}

}
