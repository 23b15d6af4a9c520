/*
 * Timer task that scheduleFinish runs 3000 ms later on the timer's own thread. It only hands the
 * activity finish over to the UI thread.
 */
package tf56.wallet.ui.fragment;

import java.util.TimerTask;

class FinishTimerTask2 extends TimerTask {
    final SetPaymentPasswdFragment fragment;

    FinishTimerTask2(SetPaymentPasswdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.runOnUIThread(new FinishActivityRunnable3(this));
    }
}
