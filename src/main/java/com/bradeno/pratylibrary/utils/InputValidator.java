package com.bradeno.pratylibrary.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a send-code button: while it runs the button shows the remaining seconds through
 * the format resource; at the end its own text comes back and the listener may enable it again.
 */
public class InputValidator extends CountDownTimer {

    public interface ValidationListener {
        void onValidityChanged(boolean isValid);
    }

    private final TextView view;
    private final int formatResId;
    private final CharSequence originalText;
    private final ValidationListener listener;

    public InputValidator(long millisInFuture, long countDownInterval, TextView view, int formatResId, ValidationListener listener) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.formatResId = formatResId;
        this.originalText = view.getText();
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setText(view.getContext().getString(formatResId, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        view.setText(originalText);
        if (listener != null) {
            listener.onValidityChanged(true);
        }
    }
}
