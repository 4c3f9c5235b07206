/*
 * Shows a user's city profile page: a collapsing header with counts, name, intro, avatar, cover
 * and tags, over a two-page pager whose goods and photo fragments both get the same uid. onCreate
 * reads the uid, wires the views, sets relation to self when the uid matches the stored one and
 * builds the fragments; onResume then calls refresh, which requests home data and reloads both
 * lists. CityHomeCallback and the other callbacks get this activity, and the public static
 * pass-throughs at the end reach its fields and private methods. App-bar scrolling is stored in
 * scrollOffset, which four refresh methods compare with pixel thresholds to fade the toolbar, swap
 * its icons, switch the status-bar text colour and show the toolbar avatar. The owner can pick a
 * cover picture, which is cropped, uploaded and then saved through saveCover.
 */
package com.peltemex.city.mine.personalcenter;

import androidx.annotation.Nullable;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.peltemex.city.App;
import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.baseview.SuperSwipeRefreshLayout;
import com.peltemex.city.baseview.shootrefreshview.ShootRefreshView2;
import com.peltemex.city.beans.CityHomeBean;
import com.peltemex.city.mine.ImageCutActivity;
import com.peltemex.city.mine.goods.PublishGoodsActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.zhy.view.flowlayout.TagAdapter;
import com.gyf.immersionbar.ImmersionBar;
import app.ui.widgets.AppPrefs;
import app.mine.personalcenter.callback.AppBarOffsetListener;
import app.mine.personalcenter.callback.BooleanResultConsumer;
import app.mine.personalcenter.callback.CityHomeCallback;
import app.mine.personalcenter.callback.CoverSaveCallback;
import app.mine.personalcenter.callback.FollowCallback;
import app.mine.personalcenter.callback.GoodsListFragment;
import app.mine.personalcenter.callback.ImageUploadCallback;
import app.mine.personalcenter.callback.PersonalCenterPagerAdapter;
import app.mine.personalcenter.callback.PersonalCenterSwipeListener;
import app.mine.personalcenter.callback.PhotoListFragment;
import app.mine.personalcenter.callback.TabPageChangeListener;
import app.mine.personalcenter.callback.TagFlowAdapter;
import app.mine.personalcenter.callback.UnfollowCallback;
import app.city.base.media.picker.ImagePicker;
import app.city.core.share.ShareUtils;
import oss.upload.DensityUtils;
import oss.upload.ImageLoader;
import oss.upload.PictureOssUploader;
import app.client.common.ActivityHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import app.city.api.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalCenterCityActivity extends BaseActivity {

    /**
     * Built during field initialisation with this activity; the request in onCreate subscribes a
     * BooleanResultConsumer for storage and camera.
     */
    public RxPermissions permissionRequester = new RxPermissions(this);
    public static final int REQUEST_PICK_IMAGE = 151;
    public static final int REQUEST_CROP_IMAGE = 152;

    public static final float UNUSED_RATIO = 0.3f;
    public static final int REQUEST_EDIT_COVER = 1112;
    public static final int REQUEST_UNUSED = 1111;
    /**
     * These pixel values are computed once, when the class loads, from App.context, so that
     * context must exist before this activity class is first used.
     */
    public static final int TITLE_THRESHOLD = DensityUtils.dpToPx(App.context, 107); // 隐藏标题
    public static final int AVATAR_THRESHOLD = DensityUtils.dpToPx(App.context, 207);
    public static final int COVER_HEIGHT = App.context.getResources().getDimensionPixelSize(R.dimen.cover_height);

    public static final int RELATION_SELF = 1;
    public static final int RELATION_FOLLOWED = 2;
    public static final int RELATION_NOT_FOLLOWED = 3;

    /**
     * scrollBase is written only by setScrollBase and is not read in this class.
     */
    public int scrollBase = 0;
    /**
     * First set to the theme's action-bar size by getStatusBarHeight, then replaced by the
     * toolbar's measured height once the toolbar has been laid out. Every scroll threshold below
     * subtracts it.
     */
    public int statusBarHeight = 0; // 初始化时的标题栏高度
    /**
     * Written through setScrollOffset. Each refresh method compares it with its threshold, and
     * getHeaderOffset returns its negation.
     */
    public int scrollOffset = 0; // 实时更新的offset

    public int toolbarState = 1; // 初始时的标题栏状态，1：透明，2：动态，3：白色
    /**
     * 1 means dark status-bar text was last applied, 2 light. It starts at 1 because onCreate
     * initialises ImmersionBar with dark text.
     */
    public int statusBarState = 1;
    public int iconState = 1; // 标题栏图标状态，1：白色，2：黑色
    public int avatarState = 1; // 头像显示状态，1：隐藏，2：显示
    public int coverState = 1;
    /**
     * Alpha for the back, share and chat icons. It is 0xFF outside the fade band; inside the band
     * refreshToolbar sets it anywhere from 0x20 up to 0x100.
     */
    public int toolbarAlpha = 0xFF;

    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    public AppBarLayout.Behavior appBarBehavior;
    public ImageView head, headAvatar, headCover, shareButton, chatButton;
    public TextView fansCount, attentionCount, userName, intro, videoCount, videoDesc, albumCount, albumDesc;
    public View fansLayout, attentionLayout, editButton, attentionButton, cancelAttentionButton, dot, actionSelf, contentView, scrolledView;
    public View videoPage, videoBottom, albumPage, albumBottom, emptyView;
    public Dialog menuDialog, shareDialog, unusedDialog;
    public View unusedView;
    public boolean unusedFlag;

    public ViewPager viewPager;

    public SuperSwipeRefreshLayout swipeLayout;
    public ShootRefreshView2 shootView;

    public GoodsListFragment videoFragment;
    public PhotoListFragment albumFragment;
    public Dialog loadingDialog;

    public String uid;

    /**
     * Starts as followed. onCreate or onNewIntent changes it to self, and rebindUserInfo settles
     * followed or not followed for other users from is_follow.
     */
    public int relation = RELATION_FOLLOWED;

    public CityHomeBean homeInfo;
    public TagFlowLayout tagLayout;
    /**
     * The same list instance is handed to TagFlowAdapter, so rebindUserInfo refills it in place
     * rather than replacing it.
     */
    public List<String> tags = new ArrayList<>();
    public TagAdapter<String> adapter;

    /**
     * Three bands by scrollOffset: below threshold1 transparent, from threshold1 up to threshold2
     * a gradual fade, and at or past threshold2 opaque white. The first and last bands act only on
     * entry (toolbarState guard), while the middle band recomputes on every call.
     */
    private void refreshToolbar() {
        int threshold1 = TITLE_THRESHOLD - statusBarHeight;
        int alpha = 0;

        int threshold2 = COVER_HEIGHT - statusBarHeight;

        if (scrollOffset < threshold1 && toolbarState != 1) {
            toolbar.setBackgroundColor(0x00FFFFFF);
            toolbarState = 1;
            toolbarAlpha = 0xFF;
            invalidateOptionsMenu();
            toolbar.getNavigationIcon().setAlpha(toolbarAlpha);
            shareButton.setAlpha(toolbarAlpha);
            chatButton.setAlpha(toolbarAlpha);
        } else if (scrollOffset >= threshold1 && scrollOffset < threshold2) {
            // mm equals threshold2 − threshold1, so temp runs from 0 up to 255 across the band and
            // never reaches 256.
            int mm = COVER_HEIGHT - TITLE_THRESHOLD;
            int temp = (scrollOffset - threshold1) * 0x100 / mm;
            // The icons are fully opaque at both ends of the band and faintest at its midpoint
            // (temp 0x80, alpha 0x20). That midpoint is where updateTitleIcons swaps white icons
            // for black ones. Example with mm = 300 and 75 px into the band: temp = 75·256/300 =
            // 64, x = 64, alpha = 0xE0·64/0x80 + 0x20 = 144.
            int x = Math.abs(temp - 0x80);
            alpha = 0xE0 * x / 0x80 + 0x20;
            toolbarAlpha = alpha;
            invalidateOptionsMenu();
            toolbar.getNavigationIcon().setAlpha(toolbarAlpha);
            shareButton.setAlpha(toolbarAlpha);
            chatButton.setAlpha(toolbarAlpha);
            // temp becomes the top byte, the alpha of a white background. With temp = 64 this
            // gives 0x40FFFFFF; with temp = 128 it gives 0x80FFFFFF.
            toolbar.setBackgroundColor(0x00FFFFFF + temp * 0x100 * 0x100 * 0x100);
            toolbarState = 2;

        } else if (scrollOffset >= threshold2) {
            if (toolbarState != 3) {
                toolbar.setBackgroundColor(0xFFFFFFFF);
                toolbarAlpha = 0xFF;
                invalidateOptionsMenu();
                toolbar.getNavigationIcon().setAlpha(toolbarAlpha);
                shareButton.setAlpha(toolbarAlpha);
                chatButton.setAlpha(toolbarAlpha);
                toolbarState = 3;
            }
        }
    }

    /**
     * The toolbar avatar is shown once scrollOffset reaches AVATAR_THRESHOLD minus
     * statusBarHeight. avatarState makes the fade run once per crossing rather than on every
     * offset update.
     */
    private void updateAvatarVisibility() {
        int avatarThreshold = AVATAR_THRESHOLD - statusBarHeight;
        if (scrollOffset < avatarThreshold) {
            if (avatarState != 1) {
                ImageLoader.fadeOut(headAvatar, 400);
                avatarState = 1;
            }
        } else if (scrollOffset >= avatarThreshold) {
            if (avatarState != 2) {
                ImageLoader.fadeIn(headAvatar);
                avatarState = 2;
            }
        }
    }

    /**
     * Both follow calls send the current uid. The result goes to a callback that holds this
     * activity.
     */
    private void followUser() {
        ApiClient.follow(getApplicationContext(), uid, new FollowCallback(this, getApplicationContext()));
    }

    private void unfollowUser() {
        ApiClient.unfollow(getApplicationContext(), uid, new UnfollowCallback(this, getApplicationContext()));
    }

    /**
     * Needs homeInfo to have been set through setHomeInfo first. Fills the header from it, falling
     * back to bundled default images when the avatar or cover URL is empty.
     */
    private void rebindUserInfo() {
        fansCount.setText(homeInfo.getFans_count());
        attentionCount.setText(homeInfo.getFollow_count());
        userName.setText(homeInfo.getUsername() + "（ID：" + homeInfo.getUid() + "）");
        intro.setText(homeInfo.getIntro());
        // The dot view is hidden for the owner's own page; for others it is left as the layout
        // sets it.
        if (relation == RELATION_SELF) {
            dot.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(homeInfo.getAvatar())) {
            ImageLoader.loadAvatar(getApplicationContext(), homeInfo.getAvatar(), headAvatar);
            ImageLoader.loadAvatar(getApplicationContext(), homeInfo.getAvatar(), head);

        } else {
            headAvatar.setImageResource(R.mipmap.personal_default_head);
            head.setImageResource(R.mipmap.personal_default_head);
        }

        if (!TextUtils.isEmpty(homeInfo.getHome_img())) {
            ImageLoader.loadCover(getApplicationContext(), homeInfo.getHome_img(), headCover);

        } else {
            headCover.setImageResource(R.mipmap.personal_default_cover);
        }
        videoCount.setText(homeInfo.getGoods_count());
        albumCount.setText(homeInfo.getImage_count());

        // Self is never overwritten here. Any other viewer is reclassified from is_follow, where
        // only "1" counts as followed, and the buttons are then re-shown to match.
        if (relation != RELATION_SELF) {
            if (homeInfo.getIs_follow().equals("1")) {
                relation = RELATION_FOLLOWED;
            } else {
                relation = RELATION_NOT_FOLLOWED;
            }

            updateActionVisibility();
        }

        // Mutating the shared list and then calling notifyDataChanged is how the tag flow layout
        // picks up new tags.
        tags.clear();
        tags.addAll(homeInfo.getTags());

        adapter.notifyDataChanged();
    }

    private void tintThemeColors() {
        ImageLoader.tintBackground(attentionButton, getResources().getColor(R.color.themeOrange));
        ImageLoader.tintBackground(editButton, getResources().getColor(R.color.themeOrange));
    }

    /**
     * Tab headers sit outside the pager. Clicking one selects page 0 (goods) or page 1 (photos),
     * and TabPageChangeListener follows swipes in the other direction.
     */
    private void initTabs() {
        videoPage = findViewById(R.id.video_page);
        videoCount = videoPage.findViewById(R.id.video_count);
        videoDesc = videoPage.findViewById(R.id.video_desc);
        videoBottom = videoPage.findViewById(R.id.video_bottom);

        albumPage = findViewById(R.id.album_page);
        albumCount = albumPage.findViewById(R.id.album_count);
        albumDesc = albumPage.findViewById(R.id.album_desc);
        albumBottom = albumPage.findViewById(R.id.album_bottom);

        videoPage.setOnClickListener(view -> {
            viewPager.setCurrentItem(0);
        });

        albumPage.setOnClickListener(view -> {
            viewPager.setCurrentItem(1);
        });

        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    private void initAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    /**
     * Both fragments share one Bundle carrying the uid. Their order, goods first and photos
     * second, must match the tab indices in initTabs and the page check in the actionSelf click
     * handler.
     */
    private void initViewPager() {
        // 传递 uid
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);

        ArrayList fragments = new ArrayList<>();

        videoFragment = new GoodsListFragment();
        videoFragment.setArguments(bundle);
        fragments.add(videoFragment);

        albumFragment = new PhotoListFragment();
        albumFragment.setArguments(bundle);
        fragments.add(albumFragment);

        viewPager.setAdapter(new PersonalCenterPagerAdapter(this, getSupportFragmentManager(), 1, fragments));
    }

    /**
     * iconThreshold equals threshold1 plus half the fade band, the point where refreshToolbar's
     * icon alpha is lowest. At or beyond it, black icons replace white ones; each swap happens
     * once per crossing.
     */
    private void updateTitleIcons() {
        int iconThreshold = TITLE_THRESHOLD - statusBarHeight + (COVER_HEIGHT - TITLE_THRESHOLD) / 2;
        if (scrollOffset < iconThreshold) {
            if (iconState != 1) {
                iconState = 1;
                toolbar.setNavigationIcon(R.mipmap.back_white);
                shareButton.setImageResource(R.mipmap.icon_24_fenxiang);
                chatButton.setImageResource(R.mipmap.icon_24_chat);
                invalidateOptionsMenu();
            }
        }
        if (scrollOffset >= iconThreshold) {
            if (iconState != 2) {
                iconState = 2;
                toolbar.setNavigationIcon(R.mipmap.personal_back);
                shareButton.setImageResource(R.mipmap.icon_24_fenxiang_black);
                chatButton.setImageResource(R.mipmap.icon_24_chat_black);
                invalidateOptionsMenu();
            }
        }
    }

    /**
     * Chooses which buttons show for the three relation values. Share is always visible; edit and
     * the owner action show only for self, chat only for others, and follow or unfollow depending
     * on the follow state. Any other value leaves visibility unchanged.
     */
    private void updateActionVisibility() {
        switch (relation) {
            case RELATION_SELF:
                editButton.setVisibility(View.VISIBLE);
                actionSelf.setVisibility(View.VISIBLE);
                attentionButton.setVisibility(View.GONE);
                cancelAttentionButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.VISIBLE);
                chatButton.setVisibility(View.GONE);
                break;
            case RELATION_FOLLOWED:
                editButton.setVisibility(View.GONE);
                actionSelf.setVisibility(View.GONE);
                cancelAttentionButton.setVisibility(View.VISIBLE);
                attentionButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.VISIBLE);
                chatButton.setVisibility(View.VISIBLE);
                break;
            case RELATION_NOT_FOLLOWED:
                editButton.setVisibility(View.GONE);
                actionSelf.setVisibility(View.GONE);
                attentionButton.setVisibility(View.VISIBLE);
                cancelAttentionButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.VISIBLE);
                chatButton.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Uses the same midpoint as updateTitleIcons. Beyond it, status-bar text turns dark over the
     * now-white toolbar; at or before it, the text is light over the cover.
     */
    private void updateStatusBarStyle() {
        int threshold = TITLE_THRESHOLD - statusBarHeight
                + (COVER_HEIGHT - TITLE_THRESHOLD) / 2; // 切换图标或反色的拐点
        if (scrollOffset > threshold) {
            if (statusBarState != 1) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true, 0.2f)
                        .init();
                statusBarState = 1;
            }
        } else if (scrollOffset <= threshold) {
            if (statusBarState != 2) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .init();
                statusBarState = 2;
            }
        }
    }

    @Override
    public int getHeaderOffset() {
        // The header offset is reported as the negation of the stored app-bar scroll offset.
        return -scrollOffset;
    }

    public boolean isSelf() {
        return RELATION_SELF == relation;
    }

    public void refreshData() {
        loadHomeInfo(false);
    }

    public void expandAppBar() {
        appBarLayout.setExpanded(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The picker returns paths under this extra. Only the first path is taken, and it is
            // sent to ImageCutActivity for cropping.
            case REQUEST_PICK_IMAGE:
                if(resultCode == RESULT_OK){
                    ArrayList<String> pathList = data.getStringArrayListExtra("extra_result_selection_path");
                    String file = pathList.get(0);
                    ImageCutActivity.start(this, 2, file);
                }
                break;
            // Request 121 carries a cropped file path under ImageCutActivity's result key. That
            // file is uploaded, and ImageUploadCallback is handed this activity to continue with
            // the cover.
            case 121:
                if(resultCode == RESULT_OK){
                    String file = data.getStringExtra(ImageCutActivity.RESULT_KEY_IMAGE_PATH);
                    uploadCover(file);
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center_city);

        // uid has to be read before anything below uses it, including the owner check and the
        // fragment arguments.
        readUid(getIntent());

        swipeLayout = (SuperSwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        shootView = (ShootRefreshView2) findViewById(R.id.shoot_view);

        swipeLayout.setOnPullRefreshListener(new PersonalCenterSwipeListener(this));


        statusBarHeight = getStatusBarHeight(this);
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        int statusBarHeight2 = ImmersionBar.getStatusBarHeight(this);
        // The collapsed header stops at the ImmersionBar status-bar height plus the action-bar
        // size plus 3 px, so the toolbar stays visible below the status bar.
        collapsingToolbarLayout.setMinimumHeight(statusBarHeight2 + statusBarHeight + 3);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        appBarLayout = findViewById(R.id.app_bar);
        toolbar = findViewById(R.id.toolbar);
        headAvatar = toolbar.findViewById(R.id.toolbar_head);
        headAvatar.setOnClickListener(view -> {
            expandAppBar();
        });
        // Runs after layout, so it overwrites the value set from the action-bar size with the
        // toolbar's actual height, and later threshold calculations use that.
        toolbar.post(() -> statusBarHeight = toolbar.getHeight());

        fansCount = findViewById(R.id.fans_count);
        attentionCount = findViewById(R.id.attention_count);
        fansLayout = findViewById(R.id.fans_layout);
        // The fan and follow lists open only on the owner's own page, with 0 selecting fans and 1
        // selecting follows.
        fansLayout.setOnClickListener(view -> {
            if (relation == RELATION_SELF) {
                FansFollowActivity.start(this, 0);
            }
        });
        attentionLayout = findViewById(R.id.attention_layout);
        attentionLayout.setOnClickListener(view -> {
            if (relation == RELATION_SELF) {
                FansFollowActivity.start(this, 1);
            }
        });

        userName = findViewById(R.id.user_name);
        dot = findViewById(R.id.dot);

        attentionButton = findViewById(R.id.attention);
        attentionButton.setOnClickListener(view -> {
            followUser();
        });
        cancelAttentionButton = findViewById(R.id.cancel_attention);
        cancelAttentionButton.setOnClickListener(view -> {
            unfollowUser();
        });
        editButton = findViewById(R.id.edit);
        editButton.setOnClickListener(view -> {
            startActivity(new Intent(this, UserInfoActivity.class));
        });
        headCover = findViewById(R.id.head_cover);
        // Only the owner can change the cover; the pick result comes back in onActivityResult
        // under REQUEST_PICK_IMAGE.
        headCover.setOnClickListener(view -> {
            if (RELATION_SELF == relation) {

                ImagePicker.pick(this,
                        1,
                        REQUEST_PICK_IMAGE, false);
            }
        });
        intro = findViewById(R.id.intro);
        head = findViewById(R.id.head);
        head.setOnClickListener(v->{
            if(relation == RELATION_SELF){
                startActivity(new Intent(this, UserInfoActivity.class));
            }
        });

        shareButton = toolbar.findViewById(R.id.share);
        chatButton = toolbar.findViewById(R.id.chat);

        shareButton.setOnClickListener(v -> {
            if (homeInfo == null) return; // nothing to share before the page has loaded
            String shareContent = ShareUtils.buildShareContent(this, getWindow().getDecorView(), homeInfo.getShare_url());
            ShareUtils.share(this, homeInfo.getShare_url(), shareContent);
        });
        chatButton.setOnClickListener(v -> {
            if (homeInfo == null) return; // the user's name comes with the page
            ImageLoader.startChat(this, uid, homeInfo.getUsername());
        });

        actionSelf = findViewById(R.id.action_self);
        actionSelf.setOnClickListener(view -> {
            // The owner action follows the current page: page 0 publishes a goods entry and page 1
            // edits the album.
            if (viewPager.getCurrentItem() == 0) {
                // 发布服务
                PublishGoodsActivity.launch(this, null);
            } else {
                EditAlbumActivity.launch(this, null);
            }
        });

        contentView = findViewById(R.id.content);

        initAppBarListener();
        tintThemeColors();
        initTabs();
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColorInt(Color.WHITE)
                .init();

        ActivityHelper.init(this);

        initBase();

        // The permission result goes to BooleanResultConsumer; nothing below waits for it.
        permissionRequester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new BooleanResultConsumer(this));

        // The comparison needs uid to be non-null. launch always puts the extra, but another
        // caller might not.
        if (uid.equals(AppPrefs.getUid(getApplicationContext()))) {
            relation = RELATION_SELF;
            updateActionVisibility();
        }

        // Fragments are created here, before onResume's refresh reaches videoFragment and
        // albumFragment.
        initViewPager();

        scrolledView = findViewById(R.id.scrolled);

        tagLayout = findViewById(R.id.id_flowlayout);
        // The adapter must exist before the first home response, because rebindUserInfo calls
        // notifyDataChanged on it.
        adapter = new TagFlowAdapter(this, tags);
        tagLayout.setAdapter(adapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The activity is reused for another user: the uid is replaced, the relation worked out
        // again as in onCreate, and both fragments receive the uid before they reload.
        readUid(intent);
        // Any uid other than the owner's starts as followed, and rebindUserInfo then corrects this
        // from is_follow when the home data arrives.
        relation = uid.equals(AppPrefs.getUid(getApplicationContext())) ? RELATION_SELF : RELATION_FOLLOWED;
        updateActionVisibility();

        loadHomeInfo(false);
        videoFragment.setUid(uid);
        albumFragment.setUid(uid);
        videoFragment.loadGoods(true);
        albumFragment.loadPhotos(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the page, so the first load and each reload
        // happen here, without a loading indicator.
        refresh(false);
    }

    private void uploadCover(String filePath) {
        PictureOssUploader.uploadDefault(getApplicationContext(), filePath, new ImageUploadCallback(this));
    }

    /**
     * Sends the uploaded image URL to the home-image endpoint; CoverSaveCallback handles the
     * response with this activity.
     */
    private void saveCover(String url) {
        ApiClient.setHomeImg(getApplicationContext(), url, new CoverSaveCallback(this, getApplicationContext()));
    }

    private void showCopyDialog(String content) {
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this).setMessage(content)
                .setPositiveButton("复制", (dialog1, which) -> {
                    ImageLoader.copyToClipboard(this, content);
                })
                .setNegativeButton("取消", (dialog12, which) -> {

                })
                .create();
        ImageLoader.showDialog(dialog);
    }

    public void loadHomeInfo(boolean showLoading) {
        // A null or empty uid makes this a no-op, so no request goes out and the header keeps its
        // current values.
        if (uid == null || "".equals(uid)) {
            return;
        }
        ApiClient.getCityHome(this, uid, null, null, new CityHomeCallback(this, getApplicationContext(), showLoading));
    }

    /**
     * The "uid" key matches what readUid reads in onCreate and onNewIntent.
     */
    public static void launch(Context context, String uid) {
        Intent intent = new Intent(context, PersonalCenterCityActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    private void putHomeImg(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("home_img", url);
    }

    /**
     * Resolves the theme's actionBarSize attribute and converts that dimension to pixels with the
     * display metrics.
     */
    public static int getStatusBarHeight(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
    }

    private void readUid(Intent data) {
        uid = data.getStringExtra("uid");
    }

    /**
     * Reloads the header and both lists; the true flag is passed to both fragments' load calls.
     * The fragments must already exist, which onCreate ensures.
     */
    public void refresh(boolean showLoading) {
        loadHomeInfo(showLoading);
        videoFragment.loadGoods(true);
        albumFragment.loadPhotos(true);
    }

    /**
     * The static methods from here down give code holding an activity reference access to its
     * fields and private methods; each one only reads, writes or forwards.
     */
    public static void setHomeInfo(PersonalCenterCityActivity activity, CityHomeBean homeInfo) {
        activity.homeInfo = homeInfo;
    }

    public static void rebindUserInfo(PersonalCenterCityActivity activity) {
        activity.rebindUserInfo();
    }

    public static ShootRefreshView2 getShootView(PersonalCenterCityActivity activity) {
        return activity.shootView;
    }

    public static SuperSwipeRefreshLayout getSwipeLayout(PersonalCenterCityActivity activity) {
        return activity.swipeLayout;
    }

    public static TextView getVideoCountView(PersonalCenterCityActivity activity) {
        return activity.videoCount;
    }

    public static TextView getVideoDesc(PersonalCenterCityActivity activity) {
        return activity.videoDesc;
    }

    public static View getVideoBottom(PersonalCenterCityActivity activity) {
        return activity.videoBottom;
    }

    public static TextView getAlbumCount(PersonalCenterCityActivity activity) {
        return activity.albumCount;
    }

    public static TextView getAlbumDesc(PersonalCenterCityActivity activity) {
        return activity.albumDesc;
    }

    public static View getAlbumBottom(PersonalCenterCityActivity activity) {
        return activity.albumBottom;
    }

    public static void setScrollBase(PersonalCenterCityActivity activity, int scrollBase) {
        activity.scrollBase = scrollBase;
    }

    public static int getScrollOffset(PersonalCenterCityActivity activity) {
        return activity.scrollOffset;
    }

    /**
     * Set the offset before calling the four refresh methods below, since each compares against
     * scrollOffset when called.
     */
    public static void setScrollOffset(PersonalCenterCityActivity activity, int scrollOffset) {
        activity.scrollOffset = scrollOffset;
    }

    /**
     * The toolbar refresh works with refreshTitleIcons, whose swap point is the toolbar fade's
     * midpoint, and refreshStatusBar uses the same point.
     */
    public static void refreshToolbarState(PersonalCenterCityActivity activity) {
        activity.refreshToolbar();
    }

    public static void refreshAvatar(PersonalCenterCityActivity activity) {
        activity.updateAvatarVisibility();
    }

    public static void refreshTitleIcons(PersonalCenterCityActivity activity) {
        activity.updateTitleIcons();
    }

    public static void refreshStatusBar(PersonalCenterCityActivity activity) {
        activity.updateStatusBarStyle();
    }

    /** Saves the uploaded cover picture's URL as the home cover. */
    public static void saveCover(PersonalCenterCityActivity activity, String url) {
        activity.saveCover(url);
    }
}
