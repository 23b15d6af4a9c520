package tf56.tradedriver.view;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Locks the "get code" button while a verification code is on its way: the button shows the
 * seconds left (the text resource's pattern) and comes back with its own text when time is up.
 */
public class CodeCountDownTimer extends CountDownTimer {

    private final Button button;
    private final int patternRes;
    private final CharSequence buttonText;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, Button button, int patternRes) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.patternRes = patternRes;
        this.buttonText = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(button.getContext().getString(patternRes, String.valueOf(millisUntilFinished / 1000)));
    }

    @Override
    public void onFinish() {
        button.setText(buttonText);
        button.setEnabled(true);
    }
}
