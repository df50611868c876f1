/*
 * A text view that runs one CountDownTimer at a time. start cancels any earlier timer, shows the
 * starting time at once, then redraws on each one-second tick. The timer is also cancelled when
 * the view leaves the window.
 */
package com.pritania.app.myorder.views.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Shows the time left as "HH:mm:ss" (hours counting whole days too) and updates it every second;
 * at zero it calls OnCountdownEndListener.onEnd.
 */
public class CountdownView extends AppCompatTextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private static final long INTERVAL = 1000;

    private CountDownTimer mTimer;
    private OnCountdownEndListener mOnCountdownEndListener;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts counting down from millisInFuture; a value of 0 or less shows zero at once. */
    public void start(long millisInFuture) {
        // Cancelling first keeps two timers from writing to the same text when start is called
        // again.
        stop();
        if (millisInFuture <= 0) {
            allShowZero();
            return;
        }
        updateShow(millisInFuture);
        mTimer = new CountDownTimer(millisInFuture, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateShow(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                allShowZero();
                if (mOnCountdownEndListener != null) {
                    mOnCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        };
        mTimer.start();
    }

    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void allShowZero() {
        updateShow(0);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        mOnCountdownEndListener = onCountdownEndListener;
    }

    private void updateShow(long millis) {
        // Seconds round up, so 1500 ms shows 2 seconds and only 0 shows all zero. For example,
        // 90061000 ms gives 90061 s, which is 25 hours, 1 minute and 1 second.
        long seconds = (millis + 999) / 1000;
        int hours = (int) (seconds / 3600);
        int minutes = (int) (seconds % 3600 / 60);
        setText(Utils.formatNum(hours) + ":" + Utils.formatNum(minutes) + ":" + Utils.formatNum((int) (seconds % 60)));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here keeps the timer from updating a view that is no longer shown and from
        // calling onEnd afterwards.
        stop();
    }
}
