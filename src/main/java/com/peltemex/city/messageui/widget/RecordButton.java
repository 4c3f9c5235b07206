/*
 * Drives one MediaRecorder per press through onTouchEvent. ACTION_DOWN starts a new AMR file in
 * the cache dir, ACTION_UP stops it and delivers it, and ACTION_CANCEL stops it and deletes it. A
 * non-null recorder marks a recording in progress, so a release after a failed start does nothing.
 * The button text switches between its two prompts as recording starts and ends.
 */
package com.peltemex.city.messageui.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;
import java.io.IOException;

/**
 * Hold to talk: records from the microphone while pressed; on release hands the file and its length
 * in seconds to the listener. Recordings under a second, or cancelled ones, are dropped.
 */
public class RecordButton extends Button {

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, int time);
    }

    private OnFinishedRecordListener listener;
    private MediaRecorder recorder;
    private String audioPath;
    /**
     * Taken from elapsedRealtime, so changes to the wall clock do not skew the computed length.
     */
    private long startTime;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                break;
            case MotionEvent.ACTION_UP:
                finishRecording(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                finishRecording(false);
                break;
        }
        // Returning true keeps every later event of the gesture coming here; the base Button touch
        // handling is never called.
        return true;
    }

    private void startRecording() {
        // Named by the current millis, so each press writes a fresh file.
        audioPath = new File(getContext().getCacheDir(), System.currentTimeMillis() + ".amr").getAbsolutePath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(audioPath);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        setText("松开 结束");
    }

    private void finishRecording(boolean send) {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, as
            // with a very brief press; the file is then treated as unusable and deleted below.
            send = false;
        }
        recorder.release();
        recorder = null;
        setText("按住 说话");
        // Whole seconds, truncated: a 900 ms hold gives 0 and is dropped, while 2.7 s gives 2.
        int time = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        if (send && time > 0 && listener != null) {
            listener.onFinishedRecord(audioPath, time);
        } else {
            // Cancelled, too short, failed or unheard recordings, including any made while no
            // listener is set, are deleted so the cache does not keep them.
            new File(audioPath).delete();
        }
    }
}
