/*
 * Covers the profile screen: loading the signed-in user's profile, saving sex, birthday, address
 * and the charge switch through the server's setter routes, and editing the payout account. It
 * also checks that edit rows do nothing before the profile arrives, and that an avatar is picked,
 * cropped and uploaded. Each test changes the server's user map before the screen opens, so the
 * first load carries those values. Taps come only after open() has waited for the profile and the
 * province list.
 */
package com.peltemex.city.mine.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peltemex.city.R;
import com.peltemex.city.ServerRule;
import com.peltemex.city.beans.HomeUserInfoBean;
import com.peltemex.city.mine.wallet.ZfbAccountActivity;

import java.util.Calendar;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private UserInfoActivity open() throws Exception {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Both must be present before any tap, because the address dialog draws on the province
        // list.
        ServerRule.await(() -> activity.userInfo != null && !activity.provinceList.isEmpty());
        return activity;
    }

    @Test
    public void loadsProfileAndSavesSexBirthdayAddressAndChargeSwitch() throws Exception {
        Map<String, String> me = rule.login("100024");
        // Set before the screen opens, so the first load already shows this intro and the switch
        // as on.
        me.put("intro", "卖自家种的菜");
        me.put("is_dc", "1");
        UserInfoActivity activity = open();
        HomeUserInfoBean loaded = activity.userInfo;
        assertEquals("城东小李", activity.usernameText.getText().toString());
        assertEquals("卖自家种的菜", activity.introText.getText().toString());
        assertTrue(activity.chargeSwitch.isChecked());
        activity.chargeSwitch.performClick();
        ServerRule.await(() -> "0".equals(activity.userInfo.getIs_dc()));
        // The closing assertion that the server still holds 0 for is_dc depends on this replay of
        // the older profile not posting 1 again.
        UserInfoActivity.showUserInfo(activity, loaded); // a reload sent before the tap shows its value and sends nothing

        activity.findViewById(R.id.modify_gender).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.female_layout).performClick();
        // Choosing the female row stores sex code 2 on the server and shows the matching label.
        ServerRule.await(() -> "女".equals(activity.genderText.getText().toString()));
        assertEquals("2", me.get("sex"));

        activity.findViewById(R.id.modify_birthday).performClick();
        // Confirming the date dialog without scrolling keeps its preset, today's date, shown
        // through the screen's own dateFormat.
        ServerRule.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        String today = activity.dateFormat.format(Calendar.getInstance().getTime());
        ServerRule.await(() -> today.equals(activity.birthdayText.getText().toString()));

        activity.findViewById(R.id.modify_address).performClick();
        // Confirming the address picker unmoved takes the first province and city of the loaded
        // list. The server stores them as two fields, the screen joins them with two spaces, and
        // the switch ends off.
        ServerRule.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        ServerRule.await(() -> "北京 东城区".equals(me.get("province") + " " + me.get("city"))
                && "北京  东城区".equals(activity.addressText.getText().toString()) && !activity.chargeSwitch.isChecked());
        assertEquals("0", me.get("is_dc"));
    }

    @Test
    public void alipayRowEditsThePayoutAccount() throws Exception {
        rule.login("100024");
        UserInfoActivity activity = open();
        activity.findViewById(R.id.modify_zfb_account).performClick();
        // Answers the editor the tap started with an account and gives back its intent, so both
        // the target screen and the row's new text can be checked.
        Intent editor = ServerRule.answer(activity, new Intent().putExtra("account", "lao@example.com"));
        assertEquals(ZfbAccountActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("lao@example.com", activity.zfbAccountText.getText().toString());
        // A second tap hands the account now shown to the editor in its account extra.
        ServerRule.click(activity.findViewById(R.id.modify_zfb_account));
        assertEquals("lao@example.com", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("account"));
    }

    @Test
    public void editRowsWaitForTheProfile() throws Exception {
        rule.login("100024");
        // With the server stopped the profile never loads, so the tap below must not start any
        // screen.
        rule.server.stop();
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        activity.findViewById(R.id.modify_username).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void newAvatarIsCompressedUploadedAndSet() throws Exception {
        Map<String, String> me = rule.login("100024");
        UserInfoActivity activity = open();
        activity.findViewById(R.id.user_head_layout).performClick();
        // Picks and crops a generated picture; once the avatar field is no longer empty, the rule
        // is asked whether it holds that key as a stored object.
        ProfileTestSupport.pickAndCrop(activity);
        ServerRule.await(() -> !me.get("avatar").isEmpty());
        assertTrue(me.get("avatar"), rule.stores(me.get("avatar")));
    }
}
