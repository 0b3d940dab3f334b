package com.garnobex.lib.alpha.widget;

/**
 * Counts down from millisInFuture, calling onTick every countDownInterval on the thread that
 * created the timer (which needs a Looper), then onFinish. cancel stops it.
 */
public abstract class CountdownTimer extends android.os.CountDownTimer {

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
