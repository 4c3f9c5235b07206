/*
 * Covers the chat screen end to end against the test server. This includes paged history, text,
 * picture, voice and video messages, long-press actions, the title-bar menu, and live delivery
 * over the socket. `open` builds a `ChatActivity` through its own `createIntent` and waits for the
 * first page. `row` scrolls until a position has a bound view. `tap` picks a `BottomMenuDialog`
 * entry by its title. Every test signs in as 100024 and usually talks to 100025 under session id
 * `SID`. The `controller` field is kept so that one test can drive the screen through pause, stop
 * and destroy.
 */
package com.peltemex.city.messageui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.rxbus.RxBus;
import com.peltemex.city.R;
import com.peltemex.city.ServerRule;
import com.peltemex.city.beans.SessionItemTargetBean;
import com.peltemex.city.messageui.activity.AccusationActivity;
import com.peltemex.city.messageui.activity.ChatActivity;
import com.peltemex.city.messageui.activity.PlayerActivity;
import com.peltemex.city.messageui.activity.SplashActivity;
import com.peltemex.city.mine.personalcenter.PersonalCenterCityActivity;
import com.peltemex.city.messageui.widget.RecordButton;

import app.core.city.messageui.model.ChatMessage;
import app.core.city.messageui.model.SendStatus;
import app.core.city.messageui.model.TextMessage;
import app.ui.widgets.BottomMenuDialog;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import oss.upload.PathConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTest {
    /**
     * The session id joins the two user ids with an underscore, smaller id first here.
     * Conversations between 100024 and 100025 are expected under this id.
     */
    static final String SID = "100024_100025";
    @Rule
    public ServerRule rule = new ServerRule();
    private ActivityController<ChatActivity> controller;
    private ChatActivity chat;

    @Before
    public void signIn() {
        rule.login("100024");
        // Gives every media source a duration of 1000 ms. This is why a voice message's play
        // animation has stopped once two seconds of looper time have passed.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private ChatActivity open(String sid, String uid, String name) throws Exception {
        SessionItemTargetBean target = new SessionItemTargetBean();
        target.uid = uid;
        target.username = name;
        controller = Robolectric.buildActivity(ChatActivity.class, ChatActivity.createIntent(RuntimeEnvironment.getApplication(), sid, target)).setup();
        chat = controller.get();
        // The test treats "the adapter has no header view left" as "the first page of history has
        // loaded", so it waits for that before returning.
        ServerRule.await(() -> chat.adapter.getHeaderLayoutCount() == 0);
        return chat;
    }

    /**
     * Only laid-out positions have view holders, and `findViewHolderForAdapterPosition` returns
     * null for the rest. So the helper scrolls first and waits until the holder exists.
     */
    private View row(int position) throws Exception {
        chat.recyclerView.scrollToPosition(position);
        ServerRule.await(() -> chat.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return chat.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(BottomMenuDialog menu, String title) throws Exception {
        // The menu's items are compared by their visible text, so all of them must be laid out
        // before the loop.
        ServerRule.await(() -> menu.recyclerView.getChildCount() == menu.menuAdapter.getItemCount());
        for (int i = 0; i < menu.recyclerView.getChildCount(); i++) {
            View item = menu.recyclerView.getChildAt(i);
            if (((TextView) item.findViewById(R.id.item)).getText().toString().equals(title)) {
                item.performClick();
                return;
            }
        }
        // Reaching the end without a match fails the test, naming the missing title.
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Places the bytes on the test server under `key` and returns the URL from which the app will
     * later download them.
     */
    private String upload(String key, byte[] body) {
        rule.server.objects.put(key, body);
        return rule.server.url(key);
    }

    @Test
    public void openShowsTheLastPageAndTheTopLoadsTheOlderOnes() throws Exception {
        // Thirty-five messages alternate direction: even-numbered ones go from 100024 to 100025,
        // odd-numbered ones from 100025 to 100024.
        for (int i = 1; i <= 35; i++) rule.server.chat.send(i % 2 == 0 ? "100024" : "100025", i % 2 == 0 ? "100025" : "100024", "第" + i + "条", "1", "");
        open(SID, "100025", "西街老王");
        // Only the newest page of 30 is loaded at first. So the oldest one shown is message 35 -
        // 30 + 1 = 6, and message 35 sits at position 29.
        assertEquals(30, chat.adapter.getData().size());
        assertEquals("第6条", ((TextMessage) chat.adapter.getItem(0).getContent()).getMessage());
        assertEquals("西街老王", ((TextView) chat.findViewById(R.id.title_bar_title)).getText().toString());
        assertEquals("第35条", ((TextView) row(29).findViewById(R.id.chat_item_content_text)).getText().toString());

        chat.recyclerView.scrollToPosition(0);
        // Scrolling to the top asks for older history. The remaining five messages bring the total
        // to 35, and with nothing older left, `historyEnd` is set.
        ServerRule.await(() -> chat.adapter.getData().size() == 35);
        assertEquals("第1条", ((TextMessage) chat.adapter.getItem(0).getContent()).getMessage());
        assertTrue(chat.historyEnd);
    }

    @Test
    public void chatFromAUsersPageShowsTheirConversationSendsAndDeletesIt() throws Exception {
        rule.server.chat.send("100025", "100024", "还卖吗", "1", "");
        PersonalCenterCityActivity page = Robolectric.buildActivity(PersonalCenterCityActivity.class, new Intent().putExtra("uid", "100025")).setup().get();
        // The chat button only works once the profile info has loaded.
        ServerRule.await(() -> page.homeInfo != null);
        page.chatButton.performClick();
        // The chat is opened with the intent that the profile page itself started, rather than
        // through `open`.
        controller = Robolectric.buildActivity(ChatActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        chat = controller.get();
        ServerRule.await(() -> chat.adapter.getData().size() == 1);
        assertEquals("还卖吗", ((TextMessage) chat.adapter.getItem(0).getContent()).getMessage());
        chat.inputEditText.setText("你好，还在吗");
        chat.findViewById(R.id.btn_send).performClick();
        ChatMessage sent = chat.adapter.getItem(1);
        // The message is shown straight away with `SENDING`, before the server answers, and it
        // turns `SENT` only after the reply.
        assertEquals(SendStatus.SENDING, sent.getSendStatus());
        ServerRule.await(() -> sent.getSendStatus() == SendStatus.SENT);
        // Lets any pending main-thread work from the send reply run, so that the item count
        // checked next is settled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, chat.adapter.getData().size());
        // Even though the chat was entered from a profile, `sessionId` must end up as the usual
        // pair id.
        assertEquals(SID, chat.sessionId);
        Map<String, String> m = rule.server.chat.messages.get(1);
        // The server must have stored the sender, the target, the text, type 1, and a `seq` equal
        // to the message's client key.
        assertEquals("100024 100025 你好，还在吗 1 " + sent.getClientKey(),
                String.join(" ", m.get("uid"), m.get("target_uid"), m.get("msg"), m.get("msg_type"), m.get("seq")));
        // The id that the server assigned is copied back onto the local message.
        assertEquals(m.get("id"), sent.getMessageId());
        assertEquals("", chat.inputEditText.getText().toString());

        chat.findViewById(R.id.title_bar_right_icon).performClick();
        // Deleting the whole conversation both finishes the screen and leaves nothing on the
        // server. That is why reopening the same session shows an empty list.
        tap(chat.chatMenu, "删除");
        ServerRule.await(chat::isFinishing);
        open(SID, "100025", "西街老王");
        assertTrue(chat.adapter.getData().isEmpty());
    }

    @Test
    public void aMessageTheServerRefusesShowsFailed() throws Exception {
        // An empty session id together with an unknown uid makes the server refuse the send.
        open("", "999999", "无此人");
        chat.inputEditText.setText("在吗");
        chat.findViewById(R.id.btn_send).performClick();
        ServerRule.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(SendStatus.FAILED, chat.adapter.getItem(0).getSendStatus());
        // A refused message stays in the list marked `FAILED`, and its row shows the failure icon.
        // Nothing is stored on the server.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.chat_item_fail).getVisibility());
        assertTrue(rule.server.chat.messages.isEmpty());
    }

    @Test
    public void aPickedPictureIsUploadedThenSent() throws Exception {
        String picture = ServerRule.picture("pick.png", 60, 40);
        open(SID, "100025", "西街老王");
        chat.findViewById(R.id.ivAdd).performClick();
        // The add button must first show the extra panel, because the photo option lives in that
        // panel.
        assertEquals(View.VISIBLE, chat.addLayout.getVisibility());
        chat.findViewById(R.id.rlPhoto).performClick();
        ServerRule.answer(chat, ServerRule.picked(picture));
        ServerRule.await(() -> !rule.server.chat.messages.isEmpty());
        Map<String, String> m = rule.server.chat.messages.get(0);
        // Picture messages are sent as type "2", with the uploaded object's URL as the message
        // body.
        assertEquals("2", m.get("msg_type"));
        assertTrue(rule.stores(m.get("msg")));
    }

    @Test
    public void aHeldRecordingIsSentAsVoiceAndPlaysOnTap() throws Exception {
        open(SID, "100025", "西街老王");
        chat.findViewById(R.id.ivAudio).performClick();
        RecordButton record = chat.recordButton;
        assertEquals(View.VISIBLE, record.getVisibility());
        // Pressing the button starts a recording to a file path kept in its private `audioPath`
        // field.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Field path = RecordButton.class.getDeclaredField("audioPath");
        path.setAccessible(true);
        // The test writes an AMR header into that file itself, so the upload has real content.
        // Reflection is used because `audioPath` is private.
        try (FileOutputStream out = new FileOutputStream((String) path.get(record))) {
            out.write("#!AMR\n voice".getBytes());
        }
        // Holding the button for three seconds of looper time is what makes the `duration` field
        // come out as "3".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ServerRule.await(() -> !rule.server.chat.messages.isEmpty());
        Map<String, String> m = rule.server.chat.messages.get(0);
        // Voice messages are type "5", and they carry the length in seconds.
        assertEquals("5 3", m.get("msg_type") + " " + m.get("duration"));

        View voice = row(0).findViewById(R.id.rlAudio);
        voice.performClick();
        AnimationDrawable playing = (AnimationDrawable) voice.findViewById(R.id.ivAudio).getBackground();
        assertTrue(playing.isRunning());
        // Given the 1000 ms media duration set in `signIn`, the animation must have stopped after
        // two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(playing.isRunning());
    }

    @Test
    public void aReceivedVoiceIsDownloadedAndPlayed() throws Exception {
        String url = upload("voice/1.amr", "#!AMR\n voice".getBytes());
        // A received voice message with duration "4" must be shown with a trailing quote mark, as
        // the next assertion checks.
        rule.server.chat.send("100025", "100024", url, "5", "4");
        open(SID, "100025", "西街老王");
        assertEquals("4\"", ((TextView) row(0).findViewById(R.id.tvDuration)).getText().toString());
        row(0).findViewById(R.id.rlAudio).performClick();
        ImageView icon = row(0).findViewById(R.id.ivAudio);
        ServerRule.await(() -> ((AnimationDrawable) icon.getBackground()).isRunning());
        // Playing a remote voice message first downloads it into `PathConfig.AUDIO_PATH`. The file
        // name is the last part of the URL.
        assertTrue(new File(PathConfig.AUDIO_PATH, "1.amr").exists());
    }

    @Test
    public void tappingAPictureOpensTheViewerWhereALongPressSavesIt() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes a real 30 by 30 PNG, so the viewer has a picture it can decode.
        Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String url = upload("upic/1/pic.png", png.toByteArray());
        rule.server.chat.send("100025", "100024", url, "2", "");
        open(SID, "100025", "西街老王");
        row(0).findViewById(R.id.bivPic).performClick();
        assertTrue(chat.photoBrowser.isShowing());
        // The viewer opens before the picture arrives. The test waits until the previewer has the
        // downloaded file and the pager shows its one page.
        ServerRule.await(() -> chat.previewer.getImageFile(url) != null && chat.photoBrowser.pager.getChildCount() == 1);

        chat.photoBrowser.pager.getChildAt(0).performLongClick();
        chat.longClickDialog.findViewById(R.id.copy).performClick();
        // The saved copy keeps the URL's file name and is placed under `PathConfig.IMAGE_PATH`.
        // The toast reports that full path.
        File saved = new File(PathConfig.IMAGE_PATH, "pic.png");
        ServerRule.await(() -> ("图片已保存到" + saved.getPath()).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved.exists());
    }

    @Test
    public void tappingAVideoOpensThePlayer() throws Exception {
        String url = upload("video/1.mp4", new byte[]{1, 2, 3});
        // Video messages are type "3". Tapping their preview hands the URL to `PlayerActivity`
        // instead of opening the picture viewer.
        rule.server.chat.send("100025", "100024", url, "3", "");
        open(SID, "100025", "西街老王");
        row(0).findViewById(R.id.bivPic).performClick();
        Intent player = shadowOf(chat).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(url, player.getStringExtra("url"));
    }

    @Test
    public void longPressCopiesAndRecallsOwnMessage() throws Exception {
        // The message is sent by 100024, the signed-in user, so it is the user's own message and
        // the recall option applies.
        rule.server.chat.send("100024", "100025", "发错了", "1", "");
        open(SID, "100025", "西街老王");
        row(0).findViewById(R.id.chat_item_layout_content).performLongClick();
        tap(chat.messageMenu, "复制");
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("发错了", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row(0).findViewById(R.id.chat_item_layout_content).performLongClick();
        tap(chat.messageMenu, "撤回");
        // Recalling removes the message both from the list and from the server's store.
        ServerRule.await(() -> chat.adapter.getData().isEmpty());
        assertTrue(rule.server.chat.messages.isEmpty());
    }

    @Test
    public void menuBlocksReportsAndDeletesTheConversation() throws Exception {
        rule.server.chat.send("100025", "100024", "买吗", "1", "");
        open(SID, "100025", "西街老王");
        chat.findViewById(R.id.title_bar_right_icon).performClick();
        tap(chat.chatMenu, "拉黑");
        // Blocking asks for confirmation first, so the dialog's positive button has to be pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.await(() -> "拉黑成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps, for each user, a list of the users that user has blocked.
        assertEquals(Arrays.asList("100025"), rule.server.memberOrders.blocks.get("100024"));

        chat.findViewById(R.id.title_bar_right_icon).performClick();
        tap(chat.chatMenu, "举报");
        Intent report = shadowOf(chat).getNextStartedActivity();
        assertEquals(AccusationActivity.class.getName(), report.getComponent().getClassName());
        // The report screen gets source "3" and the other user's id. These are the same extras
        // that `AccusationTest` opens its screen with.
        assertEquals("3 100025", report.getStringExtra("from") + " " + report.getStringExtra("from_id"));

        chat.findViewById(R.id.title_bar_right_icon).performClick();
        tap(chat.chatMenu, "删除");
        ServerRule.await(chat::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        open(SID, "100025", "西街老王");
        assertTrue(chat.adapter.getData().isEmpty());
    }

    @Test
    public void messagesSentToTheOpenConversationArriveLiveAndLeavingClearsItsUnreadCount() throws Exception {
        // Starting the splash screen is what opens 100024's socket to the test server. The test
        // waits for the socket before it opens the chat.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ServerRule.await(() -> rule.server.sockets.isOpen("100024"));
        open(SID, "100025", "西街老王");
        // Gives 100025 a known `auth_code` so that the raw request below can send as that user.
        rule.server.find("uid", "100025").put("auth_code", "test100025");
        // Sent with a plain `OkHttpClient` straight to `/msg/send`, so the message reaches the
        // open chat only through the socket.
        new OkHttpClient().newCall(new Request.Builder().url(rule.server.baseUrl() + "/msg/send").post(new FormBody.Builder()
                .add("target_uid", "100024").add("msg", "刚到").add("msg_type", "1").add("auth_code", "test100025").build()).build()).execute().close();
        ServerRule.await(() -> chat.adapter.getData().size() == 1);
        assertEquals("刚到", ((TextView) row(0).findViewById(R.id.chat_item_content_text)).getText().toString());

        List<String> cleared = new ArrayList<>();
        RxBus.getDefault().subscribe(this, "clear_unread_message", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String sid) {
                cleared.add(sid);
            }
        });
        // Taking the screen through pause, stop and destroy must post exactly one clear-unread
        // event, carrying this session's id.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(SID), cleared);
        RxBus.getDefault().unregister(this);
    }
}
