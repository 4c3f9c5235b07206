/*
 * Exercises three media screens against Robolectric's shadows of `VideoView` and `MediaPlayer`
 * rather than real playback. `PlayerActivity` must start playing the URL it was launched with.
 * `PhotoActivity` must show its picture and close only after its exit animation.
 * `MediaControllerTestActivity` must prepare its player from the URL extra once its surface is
 * created, and must stay unprepared when opening the source fails.
 */
package com.peltemex.city.messageui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;

import com.peltemex.city.R;
import com.peltemex.city.ServerRule;
import com.peltemex.city.beans.GroupFileItemBean;
import com.peltemex.city.messageui.activity.MediaControllerTestActivity;
import com.peltemex.city.messageui.activity.PhotoActivity;
import com.peltemex.city.messageui.activity.PlayerActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {
    /**
     * The URL is only a key for the shadows' media info and exceptions. Nothing is fetched from
     * it.
     */
    static final String VIDEO = "http://127.0.0.1/city/video.mp4";

    @Test
    public void playerPlaysTheUrlItIsLaunchedWith() {
        GroupFileItemBean file = new GroupFileItemBean();
        file.url = VIDEO;
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        // The launch intent comes from `PlayerActivity.launch`, so this test also covers how the
        // file's URL gets into that intent.
        PlayerActivity.launch(opener, file);
        Intent intent = shadowOf(opener).getNextStartedActivity();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf(player.videoView);
        assertEquals(VIDEO, video.getVideoURIString());
        // `ShadowVideoView` records the state, so `START` shows that playback was started during
        // setup.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void photoShowsThePictureAndBackClosesItAfterTheAnimation() throws Exception {
        String picture = ServerRule.picture("photo.png", 40, 30);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class)
                .putExtra("images", new ArrayList<>(Arrays.asList(picture))).putExtra("position", 0);
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        assertNotNull(photo.smoothImageView.getDrawable());
        // Back starts the exit animation rather than finishing at once.
        photo.onBackPressed();
        assertFalse(photo.isFinishing());
        // After 500 ms of looper time the animation is over and the screen is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(photo.isFinishing());
    }

    @Test
    public void mediaControllerScreenPreparesItsUrlAgainAfterAPause() {
        // Registering media info for this URL is what lets the shadow player prepare it. Here it
        // is given a 3000 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaControllerTestActivity.class).putExtra("url", VIDEO);
        ActivityController<MediaControllerTestActivity> controller = Robolectric.buildActivity(MediaControllerTestActivity.class, intent).setup();
        // Pausing and resuming before the surface exists checks that preparation still happens
        // afterwards.
        controller.pause().resume();
        MediaControllerTestActivity activity = controller.get();
        SurfaceView surface = activity.findViewById(R.id.controll_surfaceView);
        // Surface creation is called directly, because the shadow surface never reports it by
        // itself.
        activity.surfaceCreated(surface.getHolder());
        shadowOf(Looper.getMainLooper()).idle();
        ShadowMediaPlayer player = shadowOf(activity.mediaPlayer);
        assertEquals(DataSource.toDataSource(VIDEO), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.PREPARED, player.getState());
    }

    @Test
    public void mediaControllerScreenLeavesAUrlThatCannotBeOpenedUnprepared() {
        // Makes setting this data source throw an `IOException`. The screen must leave its player
        // in `IDLE` instead of preparing it.
        ShadowMediaPlayer.addException(DataSource.toDataSource(VIDEO), new IOException());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaControllerTestActivity.class).putExtra("url", VIDEO);
        MediaControllerTestActivity activity = Robolectric.buildActivity(MediaControllerTestActivity.class, intent).setup().get();
        SurfaceView surface = activity.findViewById(R.id.controll_surfaceView);
        activity.surfaceCreated(surface.getHolder());
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(activity.mediaPlayer).getState());
    }
}
