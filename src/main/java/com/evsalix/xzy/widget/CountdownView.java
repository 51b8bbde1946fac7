package com.evsalix.xzy.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the time left ("1天 02:03:04"), counting down each second; "已结束" once it has run out.
 */
public class CountdownView extends TextView {

    private long endAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Uses uptimeMillis, so changing the wall clock does not move the end.
            long left = endAt - SystemClock.uptimeMillis();
            if (left <= 0) {
                setText("已结束");
                return;
            }
            long seconds = left / 1000;
            setText(String.format("%d天 %02d:%02d:%02d", seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60));
            // The next tick lands on a whole second of time left: with 3400 ms left it comes 400
            // ms later.
            postDelayed(this, left % 1000 == 0 ? 1000 : left % 1000);
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts down from millis; zero or less shows it as over. */
    public void start(long millis) {
        // Drops any pending tick, so a restart never runs two chains at once.
        removeCallbacks(tick);
        endAt = SystemClock.uptimeMillis() + millis;
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks once the view leaves the window.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
