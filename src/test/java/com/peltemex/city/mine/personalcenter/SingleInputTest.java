/*
 * Drives the single-field profile editor against the in-memory server. Each test signs a seeded
 * user in, opens the profile screen and waits for it to load. It then taps a row and builds the
 * editor from the intent the profile started for a result. It checks what the editor shows, what
 * the server's user map now holds and what the editor hands back. The profile controller is kept
 * in a field so a test can pause and resume that same screen after the editor closes.
 */
package com.peltemex.city.mine.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.peltemex.city.R;
import com.peltemex.city.ServerRule;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SingleInputTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Set by edit and reused afterwards to pause and resume the same profile screen; it is null
     * until edit has run.
     */
    private ActivityController<UserInfoActivity> profile;

    /** Opens the profile editor, taps the row and opens the editor it asks for. */
    private SingleInputActivity edit(int row) throws Exception {
        profile = Robolectric.buildActivity(UserInfoActivity.class).setup();
        // The row is tapped only after the profile has arrived, because UserInfoTest shows a tap
        // made before that starts nothing, which would leave no intent to build the editor from.
        ServerRule.await(() -> profile.get().userInfo != null);
        profile.get().findViewById(row).performClick();
        return Robolectric.buildActivity(SingleInputActivity.class,
                shadowOf(profile.get()).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void nicknameMustBeChangedFreeAndWithinTheLimit() throws Exception {
        Map<String, String> me = rule.login("100024");
        SingleInputActivity editor = edit(R.id.modify_username);
        assertEquals("城东小李", editor.currentInput.getText().toString());
        // An unchanged nickname keeps the button off, and so does an emptied field.
        assertFalse(editor.confirmButton.isEnabled());
        editor.currentInput.setText("");
        assertFalse(editor.confirmButton.isEnabled());

        editor.currentInput.setText("西街老王");
        editor.confirmButton.performClick();
        // The server's userNameExists route rejects a name another seeded user already has, so the
        // editor shows its tip and the stored username stays as it was.
        ServerRule.await(() -> "昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, editor.tipView.getVisibility());
        assertEquals("城东小李", me.get("username"));

        // Thirteen characters are typed and the field keeps the first twelve, so the counter reads
        // 12/12. The cut name is what the server saves and what the editor returns in its text
        // extra.
        editor.currentInput.setText("城东小李卖菜也卖水果和杂粮");
        assertEquals("城东小李卖菜也卖水果和杂", editor.currentInput.getText().toString());
        assertEquals("12/12", editor.countView.getText().toString());
        editor.confirmButton.performClick();
        ServerRule.await(editor::isFinishing);
        assertEquals("城东小李卖菜也卖水果和杂", me.get("username"));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("城东小李卖菜也卖水果和杂", shadowOf(editor).getResultIntent().getStringExtra("text"));
    }

    @Test
    public void heightIsSavedAsHeightAndShownOnReturn() throws Exception {
        Map<String, String> me = rule.login("100024");
        SingleInputActivity editor = edit(R.id.modify_height);
        editor.currentInput.setText("175cm");
        editor.confirmButton.performClick();
        ServerRule.await(editor::isFinishing);
        assertEquals("175cm", me.get("height"));
        // Weight stays empty, so the height row posted only to the height setter.
        assertEquals("", me.get("weight"));
        // The profile shows the new height only after this pause and resume of its screen.
        profile.pause().resume();
        ServerRule.await(() -> "175cm".equals(profile.get().heightText.getText().toString()));
    }
}
