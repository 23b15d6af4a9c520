package com.bradeno.pratylibrary.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down and shows the seconds left in a text view, down to the given last value.
 */
public class CountDownTextTimer extends CountDownTimer {

    private final TextView textView;
    private final int endValue;

    public CountDownTextTimer(long millisInFuture, long countDownInterval, TextView textView, int endValue) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.endValue = endValue;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setText(String.valueOf(millisUntilFinished / 1000L));
    }

    @Override
    public void onFinish() {
        textView.setText(String.valueOf(endValue));
    }
}
