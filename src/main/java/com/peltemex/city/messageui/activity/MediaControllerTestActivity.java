/*
 * Plays a video from the intent's "url" extra on a SurfaceView through one MediaPlayer, and
 * answers a MediaController's play, pause and seek calls by passing them to that player. onCreate
 * builds the player and controller and registers the surface callback. onResume resets the player,
 * sets the data source and binds the controller. surfaceCreated attaches the display and starts
 * async preparation only if onResume managed to set the source. onPause stops a playing player,
 * and onDestroy releases it.
 */
package com.peltemex.city.messageui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.MediaController;

import com.peltemex.city.R;

import java.io.IOException;

public class MediaControllerTestActivity extends Activity implements MediaController.MediaPlayerControl, MediaPlayer.OnBufferingUpdateListener, SurfaceHolder.Callback {

    /**
     * Shared by the lifecycle callbacks, the surface callbacks and the controller methods;
     * onDestroy sets it to null.
     */
    public MediaPlayer  mediaPlayer;
    public MediaController mediaController;
    /**
     * Last percentage reported by onBufferingUpdate, handed to the controller; it stays 0 until
     * the first update arrives.
     */
    public int bufferPercentage =0 ;
    /**
     * Read from the "url" extra in onCreate, then used as the data source on every onResume.
     */
    public String url;
    /**
     * Whether onResume could set the url as the data source; surfaceCreated prepares only then.
     */
    public boolean sourceSet;
    /**
     * Registers this activity as the surface callback so surfaceCreated can attach the player's
     * display once the surface exists.
     */
    private void initSurfaceView(){
        SurfaceView surfaceView=findViewById(R.id.controll_surfaceView);
        surfaceView.setZOrderOnTop(false);
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceView.getHolder().addCallback(this);
    }
    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        // Returns 0 rather than asking the player for its session id.
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public int getCurrentPosition() {

        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {

        return mediaPlayer.getDuration();
    }

    @Override
    public boolean isPlaying() {
        // Mirrors the player's state so the controller can show play or pause.
        if (mediaPlayer.isPlaying()) {
            return true;
        }else {
            return false;
        }
    }
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

        bufferPercentage = percent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_controller_test);
        mediaPlayer=new MediaPlayer();
        mediaController=new MediaController(this);
        // The controller pops up anchored to the root_ll view.
        mediaController.setAnchorView(findViewById(R.id.root_ll));
        initSurfaceView();
        Intent intent = getIntent();
        url = intent.getStringExtra("url");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // The player is reset and then released, and the field is cleared so the null checks
            // in pause and start skip it afterwards.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer.isPlaying()) {
            // A stopped player cannot restart as it is, which is why onResume resets it before
            // setting the source again.
            mediaPlayer.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // prepareAsync in surfaceCreated needs this data source to be set first.
            // A player stopped by onPause takes a new one only after reset.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // The flag is set only after setDataSource returns without throwing.
            sourceSet = true;
            mediaPlayer.setOnBufferingUpdateListener(this);
            // The controller drives this activity, whose MediaPlayerControl methods delegate to
            // mediaPlayer.
            mediaController.setMediaPlayer(MediaControllerTestActivity.this );
            mediaController.setEnabled(true);
        } catch (IOException ex) {
            ex.printStackTrace();
            // On IOException the flag is cleared so surfaceCreated skips prepareAsync.
            sourceSet = false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch shows the controller with its default timeout, then the event goes to the
        // default handling.
        mediaController.show();
        return super.onTouchEvent(event);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void pause() {

        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(int pos) {

        mediaPlayer.seekTo(pos);
    }

    @Override
    public void start() {

        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The display is attached before preparation so the frames render into this surface.
        mediaPlayer.setDisplay(holder);
        if (sourceSet) {
            // prepareAsync returns at once; playback begins only when the controller's play button
            // calls start.
            mediaPlayer.prepareAsync();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

}
