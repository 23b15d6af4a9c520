/*
 * Runs on the Timer's background thread and only posts FinishActivityRunnable to the UI thread,
 * which reports RESULT_OK and finishes the activity.
 */
package tf56.wallet.ui.fragment;

import java.util.TimerTask;

class FinishTimerTask extends TimerTask {
    final BankCardInfoFragment fragment;

    FinishTimerTask(BankCardInfoFragment bankCardInfoFragment) {
        this.fragment = bankCardInfoFragment;
    }

    @Override
    public void run() {
        fragment.runOnUIThread(new FinishActivityRunnable(this));
    }
}
