/*
 * Shows one album's photos in a three-column grid that pages from the server, and lets the album's
 * owner delete photos, delete or edit the album, and add pictures. Pages are requested through
 * ApiClient, and a UserPicListCallback hands them back through showPhotos. Added pictures go
 * through three steps: CompressTask compresses each one, CompressListener uploads the result, and
 * UploadResultListener records the outcome in uploadedUrls at that picture's index. Once no slot
 * is still pending, submitPhotos sends the comma-joined successful remote paths to the album. All
 * three steps share uploadedUrls, and they find their slot only by the index they were created
 * with.
 */
package com.peltemex.city.mine.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.baseview.MyGridLayoutManager;
import com.peltemex.city.beans.GoodsListItemBean;
import com.peltemex.city.beans.UserPicItemBean;
import com.peltemex.city.view.refreshrecycler.RefreshableRecyclerView;

import app.client.common.ActivityHelper;
import app.ui.dialog.ConfirmDialogBuilder;
import app.common.main.image.ImageEngine;
import app.city.base.media.picker.ImagePicker;
import app.mine.personalcenter.callback.AlbumDeleteCallback;
import app.mine.personalcenter.callback.PhotoDeleteCallback;
import app.mine.personalcenter.callback.PhotoItemClickListener;
import app.mine.personalcenter.callback.PhotoUploadCallback;
import app.mine.personalcenter.callback.UserPicListCallback;
import app.city.api.ApiClient;
import oss.upload.DensityUtils;
import oss.upload.OssUploadListener;
import oss.upload.PictureOssUploader;
import app.common.main.util.ViewUtils;
import app.ui.widgets.LoadMoreView;
import app.ui.widgets.preview.ImagePreviewer;
import app.core.photo.viewer.PhotoViewerManager;
import app.core.photo.viewer.PhotoViewer;
import app.core.photo.style.decode.ImageDecoder;
import app.core.photo.style.progress.ImageProgressLoader;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseActivity {
	public RefreshableRecyclerView photoList;
	public PhotoViewer imagePreviewer;
	public PhotoViewerManager loadingHelper;

	public PhotoAdapter photoAdapter;
	public String albumId;
	public boolean isMine;
	public String albumName;

	/**
	 * One slot per picked picture, in pick order: null means still pending, a remote path means
	 * uploaded, and "fail" means compression or upload failed.
	 */
	public List<String> uploadedUrls = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_photo_activity);
		initBaseViews();
		ActivityHelper.attach(this);

		albumId = getIntent().getStringExtra("id");
		// With no extra, the viewer counts as the owner (default true).
		isMine = getIntent().getBooleanExtra("isMine", true);
		albumName = getIntent().getStringExtra("name");

		photoList = (RefreshableRecyclerView) findViewById(R.id.rl_photo);
		photoList.setId(View.generateViewId());
		photoAdapter = new PhotoAdapter(this, new ArrayList<>());
		photoAdapter.setLoadMoreView(new LoadMoreView());
		photoAdapter.setEmptyView(ViewUtils.createEmptyView(this, "暂无照片"));
		photoAdapter.setOnItemClickListener(new PhotoItemClickListener(this));
		// Returning false for non-owners leaves the long press unconsumed, so no delete dialog
		// appears.
		photoAdapter.setOnItemLongClickListener((adapter, view, position) -> {
			if (!isMine) {
				return false; // only the album's owner deletes its photos
			}
			new ConfirmDialogBuilder(this).setTitle("提示")
				.setMessage("确定要删除此图片吗")
				.setOnConfirmListener(v -> deletePhoto(photoAdapter.getItem(position).getId()))
				.show();
			return true;
		});
		photoList.setLayoutManager(new MyGridLayoutManager(this, 3));
		photoList.setAdapter(photoAdapter);
		photoList.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
		photoList.setEnableRefresh(true);
		int padding = DensityUtils.dp2px(getApplicationContext(), 8.0F);
		photoList.setPadding(padding, padding, padding, padding);

		photoList.setOnLoadListener(this::loadPhotos);
		findViewById(R.id.iv_left_title_bar).setOnClickListener(v -> finish());
		((TextView) findViewById(R.id.title)).setText(albumName);

		// The owner-only title-bar actions and the upload button are shown here and hidden for
		// everyone else.
		if(isMine) {
			findViewById(R.id.iv_right_title_bar).setVisibility(View.VISIBLE);
			findViewById(R.id.iv_right_title_bar2).setVisibility(View.VISIBLE);
			findViewById(R.id.upload_video).setVisibility(View.VISIBLE);
			findViewById(R.id.iv_right_title_bar).setOnClickListener(v -> {
				new ConfirmDialogBuilder(this).setTitle("提示")
					.setMessage("确定要删除此相册吗")
					.setOnConfirmListener(v1 -> deleteAlbum())
					.show();
			});
			findViewById(R.id.iv_right_title_bar2).setOnClickListener(v -> {
				EditAlbumActivity.launch(this, albumId);
			});
			findViewById(R.id.upload_video).setOnClickListener(v -> {
				launchPicker();
			});
		} else {
			findViewById(R.id.iv_right_title_bar).setVisibility(View.GONE);
			findViewById(R.id.iv_right_title_bar2).setVisibility(View.GONE);
			findViewById(R.id.upload_video).setVisibility(View.GONE);
		}

		loadingHelper = new PhotoViewerManager(this);
		Context appCtx = getApplicationContext();
		ImageEngine imageEngine = new ImageEngine(appCtx);
		// The viewer is bound to the grid's RecyclerView and its R.id.good_img views, the same id
		// the adapter fills and previewImage reads.
		imagePreviewer = new PhotoViewer.Builder()
			.setProgressLoader(new ImageProgressLoader())
			.setDecoder(new ImageDecoder())
			.setImageEngine(imageEngine)
			.setAutoLoad(true)
			.setDuration(300L)
			.bindRecyclerView(photoList.getRecyclerView(), R.id.good_img);

		// The first page is requested as a reload, so the list starts empty.
		loadPhotos(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void launchPicker() {
		ImagePicker.start(this, 9, REQUEST_CODE_PICK, false);
	}

	/**
	 * A reload always asks for page "1"; otherwise it asks for the page after the list's current
	 * one (current page 2 → "3"). Pages hold 30 items, and the reload flag travels with the
	 * callback to showPhotos.
	 */
	public void loadPhotos(boolean reload) {
		String pageIndex = reload ? "1" : "" + (photoList.getCurrentPage() + 1);
		ApiClient.fetchAlbumPics(getApplicationContext(), albumId, pageIndex, "30",
			new UserPicListCallback(this, getApplicationContext(), reload));
	}
	public static final int REQUEST_CODE_PREVIEW = 151;
	public static final int REQUEST_CODE_PICK = 152;

	public static void start(Context ctx, boolean isMine, String id, String name) {
		Intent starter = new Intent(ctx, PhotoActivity.class);
		starter.putExtra("id", id);
		starter.putExtra("isMine", isMine);
		starter.putExtra("name", name);
		ctx.startActivity(starter);
	}

	/**
	 * Static bridge so listener classes outside this activity can open the preview.
	 */
	public static void openPreview(PhotoActivity activity, int position, View view) {
		activity.previewImage(position, view);
	}

	public static List<String> getUploadedUrls(PhotoActivity activity) {
		return activity.uploadedUrls;
	}

	/**
	 * Source URLs are collected in adapter order, so the tapped position indexes the same photo in
	 * the previewer's list.
	 */
	private void previewImage(int position, View view) {
		List<String> list = new ArrayList<>();
		for (int i = 0; i < photoAdapter.getData().size(); ++i) {
			list.add(photoAdapter.getData().get(i).getSrc());
		}
		ImagePreviewer.getInstance().show(this, position, (ImageView) view.findViewById(R.id.good_img), list);
	}

	public void deletePhoto(String photoId) {
		ApiClient.deletePhoto(getApplicationContext(), photoId, new PhotoDeleteCallback(this, getApplicationContext()));
	}

	public void deleteAlbum() {
		ApiClient.deleteAlbum(getApplicationContext(), albumId, new AlbumDeleteCallback(this, getApplicationContext()));
	}

	public class PhotoAdapter extends BaseQuickAdapter<UserPicItemBean, BaseViewHolder> {

		public PhotoAdapter(Context context, List<UserPicItemBean> list) {
			super(R.layout.item_photo, list);
		}

		/**
		 * A null item gets the default placeholder image instead of a network load.
		 */
		@Override
		public void convert(BaseViewHolder helper, UserPicItemBean item) {
			if (item != null && !"".equals(item)) {
				ViewUtils.loadImage(mContext, item.getSrc(),
					(ImageView) helper.getView(R.id.good_img));
			} else {
				helper.setImageResource(R.id.good_img, R.mipmap.default_my_good);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_CODE_PICK) {
				List<String> paths = data.getStringArrayListExtra("extra_result_selection_path");
				startUpload(paths);
			} else if (requestCode == 19282) {
				if (data != null) {
					String name = data.getStringExtra("name");
					if (!TextUtils.isEmpty(name)) {
						((TextView) findViewById(R.id.title)).setText(name);
					}
				}
			}
		}
	}

	/**
	 * Every slot is filled with null before any task runs: post only queues each CompressTask to
	 * run after this loop, so the all-done check in UploadResultListener always sees the full list
	 * size.
	 */
	private void startUpload(List<String> paths) {
		uploadedUrls.clear();
		for (int i = 0; i < paths.size(); ++i) {
			String path = paths.get(i);
			uploadedUrls.add(null);
			photoList.post(new CompressTask(i, path));
		}
	}

	/**
	 * This is called from UploadResultListener once no slot is null.
	 */
	public void submitPhotos() {
		String paths = buildPathString(uploadedUrls);
		ApiClient.addPhotos(getApplicationContext(), albumId, paths, new PhotoUploadCallback(this, getApplicationContext()));
	}

	/**
	 * Failed and pending entries are dropped first, then the rest are joined with commas, e.g.
	 * ["a", "fail", "b"] → "a,b". An empty list gives "".
	 */
	private String buildPathString(List<String> uploadResults) {
		// drop entries without a finished or successful upload
		for (int i = uploadedUrls.size() - 1; i >= 0; --i) {
			if (uploadedUrls.get(i) == null || "fail".equals(uploadedUrls.get(i))) {
				uploadedUrls.remove(i);
			}
		}
		String pathStr = "";
		for (int i = 0; i < uploadResults.size(); ++i) {
			pathStr += uploadResults.get(i);
			if (i != uploadResults.size() - 1) {
				pathStr += ",";
			}
		}
		return pathStr;
	}

	/**
	 * A null list is treated as a failed load, so the view can show its error state.
	 */
	public void showPhotos(List<UserPicItemBean> photos, boolean reload) {
		if (photos != null) {
			photoList.onLoadSuccess(photos, reload);
		} else {
			photoList.onLoadFailed();
		}
	}

	public void showGoodsList(List<GoodsListItemBean> goodsList, int totalPageCount, boolean loadMore) {
		if (goodsList != null) {
			photoList.onLoadSuccess(goodsList, totalPageCount, loadMore);
		} else {
			photoList.onLoadFailed();
		}

	}

	public class CompressTask implements Runnable {
		public int index = -1;
		public String path;

		public CompressTask(int index, String path) {
			this.index = index;
			this.path = path;
		}

		/**
		 * Luban leaves files under 100 KB uncompressed, and it writes its output to the app's
		 * cache directory.
		 */
		@Override
		public void run() {
			Luban
				.with(PhotoActivity.this)
				.load(path)
				.ignoreBy(100)
				.setTargetDir(PhotoActivity.this.getCacheDir().getAbsolutePath())
				.setCompressListener(new CompressListener(index))
				.launch();
		}
	}

	public class CompressListener implements OnCompressListener {
		public int index = -1;

		public CompressListener(int index) {
			this.index = index;
		}

		@Override
		public void onStart() {

		}

		/**
		 * The upload is started from the view's message queue, with the same index the compression
		 * task was given.
		 */
		@Override
		public void onSuccess(File file) {
			photoList.post(() -> {
				PictureOssUploader.uploadDefault(getApplicationContext(), file.getAbsolutePath(), new UploadResultListener(index));
			});
		}

		/**
		 * A compression error counts as a failed upload.
		 */
		@Override
		public void onError(Throwable e) {
			new UploadResultListener(index).onFailure(null, null, null);
		}
	}

	public class UploadResultListener implements OssUploadListener {
		public int index = -1;

		public UploadResultListener(int index) {
			this.index = index;
		}

		/**
		 * Stores this picture's result, then waits until no slot is null. Example with 3 pictures:
		 * results for 0 and 2 return early because slot 1 is null, and the arrival of slot 1
		 * triggers submitPhotos.
		 */
		@Override
		public void onSuccess(PutObjectRequest request, PutObjectResult result, String remotePath) {
			synchronized (this) {
				uploadedUrls.set(index, remotePath);
				// submit only once every image has an upload result
				for (int i = 0; i < uploadedUrls.size(); ++i) {
					if (uploadedUrls.get(i) == null) {
						return;
					}
				}
				submitPhotos();
			}
		}

		@Override
		public void onProgress(PutObjectRequest request, long current, long total) {

		}

		/**
		 * A failure still fills its slot, with "fail", so the batch can finish; buildPathString
		 * drops it later.
		 */
		@Override
		public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
			showToast("图片上传失败");
			onSuccess(request, null, "fail");
		}
	}
}
