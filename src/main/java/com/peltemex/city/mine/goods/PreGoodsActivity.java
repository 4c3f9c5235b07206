/*
 * Shows the goods pictures in a three-column grid whose adapter holds their URLs;
 * PreGoodsListObserver receives the fetched list. Grid taps go to PreGoodsItemClickListener.
 * openPreview gives the adapter's URLs and a position to the PhotoViewer bound to the grid's
 * good_img views and shows it through PhotoViewerManager. showSaveMenu builds its dialog once and
 * copies the current picture's loaded file into PathConfig.IMAGE_PATH off the main thread.
 */
package com.peltemex.city.mine.goods;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.view.CommonTitleBar;
import com.peltemex.city.view.refreshrecycler.RefreshableRecyclerView;

import app.city.api.ApiClient;
import app.common.main.image.ImageEngine;
import app.core.photo.viewer.PhotoViewer;
import app.core.photo.viewer.PhotoViewerManager;
import app.goods.ui.ImageFileCopyOnSubscribe;
import app.goods.ui.PhotoSaveObserver;
import app.goods.ui.PreGoodsDismissListener;
import app.goods.ui.PreGoodsImageListener;
import app.goods.ui.PreGoodsItemClickListener;
import app.goods.ui.PreGoodsListObserver;
import app.ui.widgets.BottomMenuDialog;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import oss.upload.ImageLoader;
import oss.upload.PathConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The pictures of one goods item (the Intent's "id") from /goods/getImages: a grid; a tap opens
 * them full screen, where a tap offers to save the picture shown.
 */
public class PreGoodsActivity extends BaseActivity {
    /**
     * Public fields, read by the static helpers at the end of the class.
     */
    public RefreshableRecyclerView listController;
    public BaseQuickAdapter<String, BaseViewHolder> adapter;
    public PhotoViewerManager previewer;
    public PhotoViewer viewer;
    public BottomMenuDialog saveMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pre_goods_activity);
        initStatusBar();
        ((CommonTitleBar) findViewById(R.id.title_bar)).setLeftIconOnClickListener(v -> finish());

        // Items are picture URLs; each cell loads its URL into good_img, the same id the viewer
        // binds to below.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo, new ArrayList<>()) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                ImageLoader.loadImage(mContext, item, (ImageView) helper.getView(R.id.good_img));
            }
        };
        // Shown while the data list is empty, including before the fetch returns.
        adapter.setEmptyView(ImageLoader.createEmptyView(this, "暂无商品图片"));
        adapter.setOnItemClickListener(new PreGoodsItemClickListener(this));
        listController = findViewById(R.id.recyclerView);
        // Three columns; refresh and load-more are off because the whole list arrives from one
        // unpaged call.
        listController.setLayoutManager(new GridLayoutManager(this, 3));
        listController.setAdapter(adapter);
        listController.setEnableRefresh(false);
        listController.setEnableLoadMore(false);

        previewer = new PhotoViewerManager(this);
        // Bound to the inner RecyclerView and the good_img id, so the viewer can find each cell's
        // thumbnail view.
        viewer = new PhotoViewer.Builder()
                .setImageEngine(new ImageEngine(getApplicationContext()))
                .setImageClickListener(new PreGoodsImageListener(this))
                .bindRecyclerView(listController.getRecyclerView(), R.id.good_img);

        // The goods id comes from the Intent extra "id"; if the extra is missing, null is passed
        // to the request.
        ApiClient.fetchGoodsImages(getApplicationContext(), getIntent().getStringExtra("id"), new PreGoodsListObserver(this, getApplicationContext()));
    }

    /** A tap on the picture shown full screen: the menu to save it. */
    public void showSaveMenu() {
        // The dialog and its item are created on first use and then reused, so the listeners are
        // set only once.
        if (saveMenu == null) {
            saveMenu = new BottomMenuDialog(this);
            saveMenu.setItems(Collections.singletonList(new BottomMenuDialog.MenuItem("保存图片", v -> {
                // Saves whichever picture the viewer shows at tap time, not the one shown when the
                // menu was first built.
                savePicture(viewer.getImageList().get(viewer.getCurrentIndex()));
                saveMenu.dismiss();
            })));
            saveMenu.setOnDismissListener(new PreGoodsDismissListener(this));
        }
        saveMenu.show();
    }

    /** Copies the viewer's file of url into the app's picture folder; nothing to copy before it has shown. */
    private void savePicture(String url) {
        // previewer has files only for pictures it has already loaded; null means this one has not
        // finished loading.
        File source = previewer.getImageFile(url);
        if (source == null) {
            showToast("图片还未加载完成");
            return;
        }
        File dir = new File(PathConfig.IMAGE_PATH);
        // The mkdirs result is ignored; it is also false when the folder already exists.
        dir.mkdirs();
        // The copy is named after the cached file plus .jpg, so a cached file abc becomes abc.jpg;
        // saving the same picture twice targets the same name.
        File target = new File(dir, source.getName() + ".jpg");
        // Copying runs on the io scheduler, and PhotoSaveObserver receives the outcome on the main
        // thread.
        Observable.create(new ImageFileCopyOnSubscribe(this, source, target))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PhotoSaveObserver(this, target));
    }

    /**
     * Static accessor for code that holds only the activity.
     */
    public static RefreshableRecyclerView getListController(PreGoodsActivity activity) {
        return activity.listController;
    }

    public static void openPreview(PreGoodsActivity activity, int position) {
        // The viewer takes the adapter's current list, so this must run after the fetch has filled
        // it; position indexes that same list.
        activity.viewer.setImageList(activity.adapter.getData());
        activity.viewer.setCurrentIndex(position);
        activity.previewer.apply(activity.viewer).show();
    }
}
