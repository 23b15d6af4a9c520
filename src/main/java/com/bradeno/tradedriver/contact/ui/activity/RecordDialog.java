/*
 * Recording dialog with a one-second timer. It counts elapsed seconds up, then switches to a
 * countdown, and when the countdown reaches zero it calls the subclass's onCountdownFinished and
 * dismisses itself. show starts a fresh timer and detaching from the window stops it. Timer ticks
 * fire on a background thread and post tick to contentView, so the view updates run on the UI
 * thread.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import tf56.tradedriver.test.R;

public abstract class RecordDialog extends Dialog {

    private static final int RECORD_LIMIT_SECONDS = 50;
    private static final int REMAIN_SECONDS = 59;

    private TextView timeText;
    private TextView remainText;
    private TextView msgText;
    View contentView;
    /**
     * Seconds counted since the first show; nothing here resets it when the timer restarts.
     */
    private int elapsed;
    private Timer timer = new Timer();
    private TimerTask timerTask = new ReminderTickTask(this);

    public RecordDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.recordDialog);
        contentView = findViewById(R.id.record_dialog_progressbar);
        timeText = (TextView) findViewById(R.id.txt_audiotime);
        remainText = (TextView) findViewById(R.id.txt_audioremaintime);
        msgText = (TextView) findViewById(R.id.progress_dialog_msg);
    }

    // Shows the elapsed time first, then a countdown; finishes once the countdown runs out.
    final void tick() {
        elapsed++;
        // Seconds 1 to 49 count as recording, and from 50 on the countdown is shown.
        boolean isRecording = elapsed < RECORD_LIMIT_SECONDS;
        remainText.setVisibility(isRecording ? View.GONE : View.VISIBLE);
        timeText.setVisibility(isRecording ? View.VISIBLE : View.GONE);
        contentView.setVisibility(isRecording ? View.VISIBLE : View.GONE);
        msgText.setText(isRecording ? R.string.recordingTip : R.string.countdownTip);
        if (isRecording) {
            timeText.setText(String.valueOf(elapsed).concat("''"));
        } else {
            // At elapsed 50 this gives 9 and counts down to 1 at 58; at 59 it reaches 0, which
            // finishes and dismisses the dialog.
            int remaining = REMAIN_SECONDS - elapsed;
            if (remaining < 1) {
                onCountdownFinished();
                dismiss();
            } else {
                remainText.setText(String.valueOf(remaining));
            }
        }
    }

    public abstract void onCountdownFinished();

    @Override
    public void show() {
        super.show();
        startTimer();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    private void startTimer() {
        // The old timer is cancelled first, so calling show again never leaves two timers ticking.
        timer.cancel();
        timer = new Timer();
        timerTask = new TimerTickTask(this);
        // The first tick comes after one second, then one every second.
        timer.schedule(timerTask, 1000L, 1000L);
    }

    private void stopTimer() {
        timer.cancel();
        timerTask.cancel();
    }
}
