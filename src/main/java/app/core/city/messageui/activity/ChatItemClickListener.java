/*
 * Dispatches clicks on the child views of chat rows by content type. Pictures and videos go
 * straight to ChatActivity. A voice message plays at once when its local recording still exists.
 * Otherwise a cached copy under PathConfig.AUDIO_PATH is used, or first downloaded with OkHttp on
 * an RxJava io thread; back on the main thread, the message is passed to
 * ChatActivity.handleMediaClick.
 */
package app.core.city.messageui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.messageui.activity.ChatActivity;

import app.core.city.messageui.model.AudioMessage;
import app.core.city.messageui.model.ChatMessage;
import app.core.city.messageui.model.ImageMessage;
import app.core.city.messageui.model.MessageContent;
import app.core.city.messageui.model.VideoMessage;
import app.core.city.util.CommonUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import oss.upload.PathConfig;

import java.io.File;

/**
 * A tap on a picture opens the viewer, on a video the player (it streams the URL), on a voice
 * message plays it: from the recorded file, else from the audio folder, where a received one is
 * first downloaded.
 */
public class ChatItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final ChatActivity activity;

    public ChatItemClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Content types that match no branch, such as text, make the click do nothing.
        MessageContent content = ((ChatMessage) adapter.getItem(position)).getContent();
        if (content instanceof ImageMessage) {
            ChatActivity.showImagePreview(activity, position);
        } else if (content instanceof VideoMessage) {
            ChatActivity.openPlayer(activity, ((VideoMessage) content).getRemoteUrl());
        } else if (content instanceof AudioMessage) {
            AudioMessage audio = (AudioMessage) content;
            // A null path, or a recorded file that no longer exists, falls through to the cached
            // copy.
            if (audio.getLocalPath() != null && new File(audio.getLocalPath()).exists()) {
                ChatActivity.playAudio(activity, view, position);
                return;
            }
            // The cache name is derived from the remote URL, so the same message always maps to
            // the same file and a second tap skips the download.
            File target = new File(PathConfig.AUDIO_PATH, CommonUtils.getCacheFileName(audio.getRemoteUrl()));
            // The file that is emitted is not used itself; handleMediaClick receives the message,
            // view and position. A failed download, including a non-success HTTP status, ends in
            // the failure toast.
            Observable.fromCallable(() -> target.exists() ? target : download(audio.getRemoteUrl(), target))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(file -> ChatActivity.handleMediaClick(activity, audio, view, position),
                            e -> activity.showToast("语音加载失败"));
        }
    }

    /**
     * Creates the audio folder if needed, then streams the response body straight into target. A
     * non-success status throws, so the caller's error path runs; the response and the sink are
     * closed on every exit.
     */
    private static File download(String url, File target) throws Exception {
        target.getParentFile().mkdirs();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
             BufferedSink sink = Okio.buffer(Okio.sink(target))) {
            if (!response.isSuccessful()) {
                throw new IllegalStateException("HTTP " + response.code());
            }
            sink.writeAll(response.body().source());
        }
        return target;
    }
}
