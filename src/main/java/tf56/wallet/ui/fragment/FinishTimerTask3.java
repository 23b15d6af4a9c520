/*
 * Timer task that hands finishing the activity to the UI thread, because TimerTask.run executes on
 * the Timer's background thread.
 */
package tf56.wallet.ui.fragment;

import java.util.TimerTask;

class FinishTimerTask3 extends TimerTask {
    final BankCardBindFragment fragment;
    FinishTimerTask3(BankCardBindFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.runOnUIThread(new FinishActivityRunnable6(this));
    }
}
