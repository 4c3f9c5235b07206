/*
 * The profile tab fragment. It shows the signed-in user's avatar, name, ID, balance and today's
 * income, or a guest placeholder when nobody is logged in. loadUser fetches the data, and
 * UserInfoCallback stores the reply with setUser and draws it via refreshUser. That same path runs
 * when the view is created, on pull-to-refresh through FragmentRefreshListener, and on a
 * login-state bus event through UserLoginCallback. Feature entries sit behind a login check. The
 * title bar opens either settings or a camera-gated QR scanner, whose result is handled in
 * onActivityResult.
 */
package app.mine.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.rxbus.RxBus;
import com.peltemex.city.R;
import com.peltemex.city.beans.UserBean;
import com.peltemex.city.login.LoginActivity;
import com.peltemex.city.mine.CameraActivity2;
import com.peltemex.city.mine.OrderListActivity;
import com.peltemex.city.mine.QrCodeActivity;
import com.peltemex.city.mine.SettingsActivity;
import com.peltemex.city.mine.ShareActivity;
import com.peltemex.city.mine.member.MemberActivity;
import com.peltemex.city.mine.personalcenter.PersonalCenterCityActivity;
import com.peltemex.city.mine.wallet.WalletActivity;
import com.peltemex.city.view.CommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.gyf.immersionbar.ImmersionBar;
import app.ui.widgets.BaseFragment;
import app.ui.widgets.AppPrefs;
import oss.upload.SingleClick;
import oss.upload.ImageLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import app.city.api.ApiClient;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult. Only REQUEST_LOGIN and REQUEST_SCAN are passed
     * when starting activities here, and only a REQUEST_SCAN result is acted on.
     */
    public static final int REQUEST_NONE = 1;
    public static final int REQUEST_LOGIN = 2;
    public static final int REQUEST_PERMISSION = 3;
    public static final int REQUEST_SCAN = 4;
    private CommonTitleBar titleBar;
    private View statusBar;
    private SmartRefreshLayout refreshLayout;
    private View blueBack;
    private ImageView headImage;
    private TextView userName;
    private TextView userId;
    private TextView balance;
    private TextView todayIncome;
    /**
     * The last user returned by the server. Null means none has been loaded yet or it was cleared
     * by a login-state change, and showUser then falls back to the guest view.
     */
    private UserBean user;
    private RxPermissions permissions;
    private TextView badgeText;

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Created against this fragment so that both the scanner and the face-auth handlers can
        // request the camera permission through it.
        permissions = new RxPermissions(this);
        View view = inflater.inflate(R.layout.mine_fragment, container, false);
        titleBar = view.findViewById(R.id.title_bar);
        statusBar = view.findViewById(R.id.status_bar);
        blueBack = view.findViewById(R.id.blue_back1);
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        headImage = view.findViewById(R.id.head);
        userName = view.findViewById(R.id.user_name);
        userId = view.findViewById(R.id.user_id);
        balance = view.findViewById(R.id.balance);
        todayIncome = view.findViewById(R.id.today_income);
        // All eight tappable areas are routed to onClick, which switches on the view ID.
        view.findViewById(R.id.user).setOnClickListener(this::onClick);
        view.findViewById(R.id.left).setOnClickListener(this::onClick);
        view.findViewById(R.id.right).setOnClickListener(this::onClick);
        view.findViewById(R.id.member_center).setOnClickListener(this::onClick);
        view.findViewById(R.id.my_wallet).setOnClickListener(this::onClick);
        view.findViewById(R.id.my_goods_container).setOnClickListener(this::onClick);
        view.findViewById(R.id.my_invite_container).setOnClickListener(this::onClick);
        view.findViewById(R.id.face_auth).setOnClickListener(this::onClick);
        titleBar.setLeftIconOnClickListener((View v) -> {
            // The scanner opens only if camera permission is granted; a denial does nothing. ZXing
            // display settings are initialised right before each launch.
            permissions.requestEach(Manifest.permission.CAMERA).subscribe(permission -> {
                if (permission.granted) {
                    ZXingLibrary.initDisplayOpinion(getAppContext());
                    Intent intent = new Intent(getActivity(), QrCodeActivity.class);
                    startActivityForResult(intent, REQUEST_SCAN);
                }
            });
        });
        titleBar.setRightIconOnCLickListener((View v) -> {
            // A false from checkLogin ends the handler before the settings screen is started; the
            // prompt text passed in is specific to this feature.
            if (!ImageLoader.checkLogin(getActivity(), "只有登录才能使用设置功能", 0)) {
                return;
            }
            startActivity(new Intent(getActivity(), SettingsActivity.class));
        });
        initRefresh();
        return view;
    }

    private void initRefresh() {
        // Load-more is switched off because this screen only refreshes one profile by pulling
        // down.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnMultiPurposeListener(new FragmentRefreshListener(this));
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user:
                // A logged-out user is sent to login for a result. A logged-in user opens their
                // personal center with the user ID stored in preferences.
                if (!AppPrefs.isLogin(getAppContext())) {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), REQUEST_LOGIN);
                } else {
                    PersonalCenterCityActivity.launch(getActivity(), AppPrefs.getUserId(getAppContext()));
                }
                break;
            case R.id.member_center:
                // Each feature case below repeats this guard: a false from checkLogin returns
                // early and leaves the screen unchanged.
                if (!ImageLoader.checkLogin(getActivity(), "只有登录才能使用会员中心功能", 0)) {
                    return;
                }
                startActivity(new Intent(getActivity(), MemberActivity.class));
                break;
            case R.id.my_wallet:
                if (!ImageLoader.checkLogin(getActivity(), "只有登录才能使用我的钱包功能", 0)) {
                    return;
                }
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            case R.id.my_goods_container:
                if (!ImageLoader.checkLogin(getActivity(), "只有登录才能使用订单管理功能", 0)) {
                    return;
                }
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
            case R.id.my_invite_container:
                if (!ImageLoader.checkLogin(getActivity(), "只有登录才能使用邀请推广功能", 0)) {
                    return;
                }
                ShareActivity.launch(getActivity());
                break;
            case R.id.face_auth:
                if (!ImageLoader.checkLogin(getActivity(), "只有登录才能使用人脸认证功能", 0)) {
                    return;
                }
                // Face auth also needs the camera permission. The camera screen is started from
                // the host activity, not for a result, so its outcome never comes back to this
                // fragment.
                permissions.requestEach(Manifest.permission.CAMERA).subscribe(permission -> {
                    if (permission.granted) {
                        Intent intent=new Intent(getActivity(), CameraActivity2.class);
                        getActivity().startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // The bus subscription is set up before the first loadUser, so a login-state event that
        // arrives from here on always triggers a reload.
        ImmersionBar.setStatusBarView(this, statusBar);
        subscribeLoginState();
        loadUser();
    }

    public void subscribeLoginState() {
        // The subscription is tagged with this fragment and removed in onDestroy through
        // unregister(this).
        RxBus.Holder.BUS.subscribe(this, "user_login_state_changed", new UserLoginCallback(this));
    }

    public void loadUser() {
        // For a logged-out user no request is made, so no callback would stop the spinner; the
        // refresh must be finished here.
        if (!AppPrefs.isLogin(getAppContext())) {
            showGuest();
            refreshLayout.finishRefresh();
            return;
        }
        // UserInfoCallback finishes the refresh on both success and error.
        ApiClient.fetchUserInfo(getAppContext(), new UserInfoCallback(this, getAppContext()));
    }

    private void showUser() {
        // A null user, for example after a login-state event calls setUser(null), falls back to
        // the guest view.
        if (user == null) {
            showGuest();
            return;
        }
        // A null or empty avatar leaves the current image in place, so an earlier head picture can
        // stay on screen.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            ImageLoader.loadImage(getAppContext(), user.getAvatar(), headImage);
        }
        userName.setText(user.getUsername());
        userId.setVisibility(View.VISIBLE);
        // The prefix is followed by the uid; a uid of 1024 gives "ID：1024".
        userId.setText(new StringBuilder("ID：").append(user.getUid()));
        balance.setText(user.getBalance());
        todayIncome.setText(user.getToday_income());
    }

    private void showGuest() {
        // Covers every field that showUser fills. The ID row is hidden rather than cleared, so no
        // stale value shows.
        headImage.setImageResource(R.mipmap.personal_default_head);
        userName.setText("登录/注册");
        userId.setVisibility(View.GONE);
        balance.setText("0.00");
        todayIncome.setText("0.00");
    }

    @Override
    public void onDestroy() {
        // Unregistering before the superclass call means the bus keeps no reference to this
        // fragment once it is destroyed.
        unsubscribeLoginState();
        super.onDestroy();
    }

    public void unsubscribeLoginState() {
        RxBus.Holder.BUS.unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // These request codes have no result handling; each case only ends the switch.
            case REQUEST_NONE:

                break;
            case REQUEST_LOGIN:

                break;
            case REQUEST_PERMISSION:

                break;
            case REQUEST_SCAN:
                // Missing data or missing extras end the handling silently.
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type: 1 = scan succeeded, 2 = scan failed
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    // The scanned text is tried as a URI. If no installed app resolves a VIEW
                    // intent for it, as with plain text, the text itself is shown in a toast
                    // instead.
                    Uri uri = Uri.parse(result);
                    if (uri != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK lets the resolved app, such as a browser for an http link, open
                        // in its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (intent.resolveActivity(getContext().getPackageManager()) == null) {
                            showToast("解析结果:" + result);
                        } else {
                            startActivity(intent);
                        }
                    } else {
                        showToast("解析结果:" + result);
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    showToast("解析二维码失败");
                }
                // A result_type other than 1 or 2 reaches here with no message shown.
                break;
        }
    }

    /**
     * These package-private accessors let the listeners and callbacks in this package read views
     * and update state without making them public.
     */
    View getBlueBack() {
        return blueBack;
    }

    Context getHostContext() {
        return getAppContext();
    }

    /**
     * Draws whatever setUser stored last, so setUser must be called first.
     */
    void refreshUser() {
        showUser();
    }

    SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Only stores the user; the screen changes only after refreshUser is called.
     */
    void setUser(UserBean user) {
        this.user = user;
    }
}
