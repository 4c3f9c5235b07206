package app.core.city.messageui.audio;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one voice message at a time (a file path or a URL). Its listener hears when it ends, fails
 * or is stopped, also when the next one starts.
 */
public class AudioPlayer {
    private static MediaPlayer player;
    private static MediaPlayer.OnCompletionListener listener;

    public static void play(Context context, String path, MediaPlayer.OnCompletionListener completionListener, boolean looping) {
        stop();
        listener = completionListener;
        player = new MediaPlayer();
        player.setLooping(looping);
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(mp -> stop());
        player.setOnErrorListener((mp, what, extra) -> {
            stop();
            return true;
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            stop();
        }
    }

    public static void stop() {
        if (player != null) {
            player.release();
            player = null;
            listener.onCompletion(null);
        }
    }
}
