/*
 * A TextView that counts down in whole seconds and shows the time left as hours, minutes and
 * seconds through a string resource with three arguments. start sets the time left and, when
 * needed, schedules a CountDownTask every second on a java.util.Timer thread; the task posts a
 * CountDownUpdater onto the view's UI thread. Each updateText call takes one second off before
 * formatting, and stop or hide cancel both the timer and the task.
 */
package com.bradeno.tradedriver.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import tf56.tradedriver.test.R;

public class CountDownCounter extends TextView {
    private Timer timer;
    private TimerTask task;
    private long remainingMillis;
    private boolean finished;
    private int textResId;

    public CountDownCounter(Context context) {
        this(context, null);
    }

    public CountDownCounter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownCounter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.textResId = R.string.count_down_format;
    }

    final void updateText() {
        String[] answer = formatRemaining();
        setText(getContext().getString(textResId, answer[0], answer[1], answer[2]));
    }

    /**
     * Subtracts before dividing, so start(3661000) shows 3660 s as "01", "01", "00". At or below
     * zero seconds it sets finished and shows zeros. Hours are not capped, so 100 hours shows
     * three digits.
     */
    private String[] formatRemaining() {
        remainingMillis -= 1000L;
        long totalSeconds = remainingMillis / 1000L;
        String[] result;

        if (totalSeconds <= 0L) {
            finished = true;
            result = new String[]{"00", "00", "00"};
        } else {
            result = new String[3];

            int hours = (int) (totalSeconds / 3600L);
            result[0] = (hours < 10) ? "0" + hours : "" + hours;

            int minutes = (int) ((totalSeconds % 3600L) / 60L);
            result[1] = (minutes < 10) ? "0" + minutes : "" + minutes;

            int seconds = (int) (totalSeconds % 60L);
            result[2] = (seconds < 10) ? "0" + seconds : "" + seconds;
        }

        return result;
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    public boolean isFinished() {
        return finished;
    }

    public void start(long millis, int resId) {
        textResId = resId;
        remainingMillis = millis;

        // A timer that is already running and not finished is kept, so a restart only resets the
        // time and the text and does not add a second schedule.
        if (timer == null || task == null || finished) {
            stop();
            timer = new Timer();
            task = new CountDownTask();
            timer.schedule(task, 1000L, 1000L);
        }

        finished = false;
        updateText();
    }

    public void start(long millis) {
        start(millis, R.string.count_down_format);
    }

    public void hide() {
        setVisibility(GONE);
        stop();
    }

    class CountDownTask extends TimerTask {
        @Override
        public void run() {
            CountDownCounter.this.post(new CountDownUpdater(this));
        }

        CountDownCounter counter() {
            return CountDownCounter.this;
        }
    }
}
