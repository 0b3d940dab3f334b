/*
 * Counts down in a TextView one second at a time on the view's own message queue. setTimes stores
 * days, hours, minutes and seconds and shows them. run shows the time and, while any part is above
 * zero, posts tick one second ahead. tick subtracts a second and calls run again, and detaching
 * from the window removes the pending tick.
 */
package com.solnelix.ftx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时TextView：setTimes设置{天, 时, 分, 秒}，run开始每秒减一并显示，如"1天02:03:04"
 */
public class TimeDownView extends TextView {

    private long day, hour, minute, second;
    private boolean running;

    /** 每秒一次：减一秒再显示 */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            countDown();
            TimeDownView.this.run();
        }
    };

    public TimeDownView(Context context) {
        super(context);
    }

    public TimeDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param times {天, 时, 分, 秒}
     */
    public void setTimes(int[] times) {
        // times needs at least four entries; setTimes neither starts nor stops a countdown.
        day = times[0];
        hour = times[1];
        minute = times[2];
        second = times[3];
        showTime();
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 显示当前剩余时间，未到0则一秒后减一秒再显示，直到0为止
     */
    public void run() {
        // Removing the pending tick first means that calling run while it is already running
        // reschedules one tick and does not add a second.
        removeCallbacks(tick);
        showTime();
        if (day <= 0 && hour <= 0 && minute <= 0 && second <= 0) {
            running = false;
            return;
        }
        running = true;
        postDelayed(tick, 1000);
    }

    private void countDown() {
        // Borrows through the units, e.g. 1 day 00:00:00 becomes 0 days 23:59:59.
        second--;
        if (second < 0) {
            second = 59;
            minute--;
            if (minute < 0) {
                minute = 59;
                hour--;
                if (hour < 0) {
                    hour = 23;
                    day--;
                }
            }
        }
    }

    private void showTime() {
        String text = String.format("%02d:%02d:%02d", hour, minute, second);
        // The day prefix appears only while day is above zero, so the last day reads like
        // "02:03:04".
        setText(day > 0 ? day + "天" + text : text);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks so a removed view does not keep posting.
        removeCallbacks(tick);
        running = false;
    }
}
