/*
 * Plays a group file's video in a VideoView with a stock MediaController. launch puts the bean as
 * Gson JSON and its URL into the intent. onCreate reads only the URL, styles the bars and view
 * white, and starts playback, and onDestroy stops it.
 */
package com.peltemex.city.messageui.activity;

import androidx.annotation.Nullable;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.beans.GroupFileItemBean;

import com.gyf.immersionbar.ImmersionBar;

public class PlayerActivity extends BaseActivity {
    public VideoView videoView;
    /**
     * Passes the video's URL under the key url, which onCreate plays, and the bean as Gson JSON.
     */
    public static void launch(Context context,GroupFileItemBean groupFileItemBean){
        String json = new Gson().toJson(groupFileItemBean);
        Intent intent = new Intent(context,PlayerActivity.class);
        intent.putExtra("groupFileItemBean",json);
        intent.putExtra("url", groupFileItemBean.url);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();


        setContentView(R.layout.activity_player);
        // Makes the status bar transparent with dark icons and the navigation bar white.
        ImmersionBar
                .with(this).transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColorInt(Color.WHITE).init();
        videoView = (VideoView)findViewById(R.id.player);
        videoView.setBackgroundColor(Color.WHITE);
        String url = intent.getStringExtra("url");
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(url));

        // Calling start right after setVideoURI is allowed; VideoView begins playing once the
        // stream has been prepared.
        videoView.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the VideoView's playback when the activity is destroyed.
        videoView.stopPlayback();
    }
}
