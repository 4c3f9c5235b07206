/*
 * Bridges the record button to the chat screen: the recorded file's path and its time value pass
 * unchanged to ChatActivity.addAudioMessage.
 */
package app.core.city.messageui.activity;

import com.peltemex.city.messageui.activity.ChatActivity;
import com.peltemex.city.messageui.widget.RecordButton;

/**
 * A finished recording becomes a voice message.
 */
public class RecordFinishListener implements RecordButton.OnFinishedRecordListener {
    public final ChatActivity activity;

    public RecordFinishListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinishedRecord(String audioPath, int time) {
        ChatActivity.addAudioMessage(activity, audioPath, time);
    }
}
