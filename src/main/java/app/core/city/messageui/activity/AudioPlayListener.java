package app.core.city.messageui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.peltemex.city.messageui.activity.ChatActivity;

/**
 * Stops the playing animation of the voice message it was made for when its playing ends or stops.
 */
public class AudioPlayListener implements MediaPlayer.OnCompletionListener {
    public final ImageView audioView;

    public AudioPlayListener(ChatActivity activity) {
        this.audioView = ChatActivity.getPlayingAudioView(activity);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        AnimationDrawable animation = (AnimationDrawable) audioView.getBackground();
        animation.stop();
        animation.selectDrawable(0);
    }
}
