/*
 * CountDownTimer whose tick and finish handlers do nothing. startTimer records the start time in a
 * static field when told this is the first run, clears the static firstRun flag and starts
 * counting.
 */
package oss.upload;

import android.os.CountDownTimer;

public class ThrottledCountDownTimer extends CountDownTimer {

    /**
     * Static, so every instance shares it. startTimer sets it to false and nothing here sets it
     * back.
     */
    public static boolean firstRun = true;
    public static long lastTickMillis;

    public ThrottledCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

    }

    public void startTimer(boolean isFirstRun){
        // lastTickMillis changes only when the caller passes true; the static firstRun field is
        // not consulted.
        if (isFirstRun) lastTickMillis = System.currentTimeMillis();

        ThrottledCountDownTimer.firstRun = false;
        start();
    }
}
