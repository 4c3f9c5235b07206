/*
 * Exercises the mine tab of the home screen against the test server, both as a guest and as user
 * 100024. It covers the header text, where each feature row leads, a refresh that recounts today's
 * income, logout through settings, and the QR scanner's result path. The helpers share the main
 * activity and the tab's root view in fields, so open must run before text, click or scan.
 */
package com.peltemex.city.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.peltemex.city.MainActivity;
import com.peltemex.city.R;
import com.peltemex.city.ServerRule;
import com.peltemex.city.login.LoginActivity;
import com.peltemex.city.mine.member.MemberActivity;
import com.peltemex.city.mine.personalcenter.PersonalCenterCityActivity;
import com.peltemex.city.mine.wallet.WalletActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;

import app.mine.ui.MineFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Rule
    public ServerRule rule = new ServerRule();
    private MainActivity main;
    /**
     * Root view of the mine fragment, set by open. It stays null if no page is a MineFragment.
     */
    private View page;

    /** The home screen with the mine tab shown. */
    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tabs and pages share indexes, so the tab at the fragment's position is clicked. The
        // looper is then idled so the fragment has built its view before it is read.
        for (int i = 0; i < main.pages.size(); i++) {
            if (main.pages.get(i) instanceof MineFragment) {
                main.tabBar.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                page = main.pages.get(i).getView();
            }
        }
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so each click's started
     * screen is read once.
     */
    private String click(int id) {
        page.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void guestIsAskedToLogIn() {
        open();
        assertEquals("登录/注册", text(R.id.user_name));
        assertEquals(View.GONE, page.findViewById(R.id.user_id).getVisibility());
        // A guest tapping the wallet is sent to login with a toast saying only logged-in users can
        // use the wallet.
        assertEquals(LoginActivity.class.getName(), click(R.id.my_wallet));
        assertEquals("只有登录才能使用我的钱包功能", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.user).performClick();
        // The user header starts login for a result, so its intent is read from the for-result
        // queue, not the plain one.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void userShowsRefreshesAndFollowsLogout() throws Exception {
        rule.login("100024").put("balance", "12.50");
        open();
        ServerRule.await(() -> "ID：100024".equals(text(R.id.user_id)));
        assertEquals("城东小李", text(R.id.user_name));
        assertEquals("12.50", text(R.id.balance));

        // Three entries of 1.60 are added under goods, share and dc. The expected today's income
        // of 3.20 equals two of them, not all three.
        for (String kind : new String[]{"goods", "share", "dc"}) rule.server.wallet.change(rule.server.find("uid", "100024"), kind, "收入", new BigDecimal("1.60"));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) page.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        ServerRule.await(() -> "3.20".equals(text(R.id.today_income)));

        page.findViewById(R.id.title_bar_right_icon).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        // The settings intent from the title icon is built into a real activity so its logout can
        // be clicked. The mine page must then fall back to the guest label.
        Robolectric.buildActivity(SettingsActivity.class, settings).setup().get().findViewById(R.id.logout).performClick();
        ServerRule.await(() -> "登录/注册".equals(text(R.id.user_name)));
    }

    @Test
    public void featuresOpenTheirScreens() {
        rule.login("100024");
        // Camera permission is granted up front so the face entry opens the camera screen
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        open();
        assertEquals(MemberActivity.class.getName(), click(R.id.member_center));
        assertEquals(WalletActivity.class.getName(), click(R.id.my_wallet));
        assertEquals(OrderListActivity.class.getName(), click(R.id.my_goods_container));
        assertEquals(ShareActivity.class.getName(), click(R.id.my_invite_container));
        assertEquals(CameraActivity2.class.getName(), click(R.id.face_auth));
        page.findViewById(R.id.user).performClick();
        Intent center = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalCenterCityActivity.class.getName(), center.getComponent().getClassName());
        assertEquals("100024", center.getStringExtra("uid"));
    }

    @Test
    public void scannedCodeIsShownOrItsFailureToasted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        open();
        // The text is encoded into a 200 by 200 QR matrix and painted black on white pixel by
        // pixel. It is saved as a PNG so the scanner reads a real image file.
        BitMatrix matrix = new QRCodeWriter().encode("CITY-100024", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap code = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        scan(Uri.fromFile(picture));
        assertEquals("解析结果:CITY-100024", ShadowToast.getTextOfLatestToast());
        // A null data Uri gives the scanner no picture, so the parse-failure toast is expected.
        scan(null);
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the scan icon and runs the scanner on the picture, handing its result back. */
    private void scan(Uri picture) throws Exception {
        page.findViewById(R.id.title_bar_left_icon).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The scanner is built from a copy of the requested intent with the picture attached as
        // its data.
        QrCodeActivity scanner = Robolectric.buildActivity(QrCodeActivity.class, new Intent(request.intent).setData(picture)).setup().get();
        ServerRule.await(scanner::isFinishing);
        // The scanner's result code and intent are handed back to main for the original request.
        // The looper is then idled so main's handling, and its toast, happen before the caller
        // checks.
        shadowOf(main).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
