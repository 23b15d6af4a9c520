/*
 * A Timer task that, when fired, posts a PayStatusUpdateRunnable to the pay fragment's UI thread
 * instead of touching the fragment from the timer thread.
 */
package tf56.wallet.ui.fragment;

import java.util.TimerTask;

class PayStatusTimerTask extends TimerTask {
    final PayFragment fragment;

    PayStatusTimerTask(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.runOnUIThread(new PayStatusUpdateRunnable(this));
    }
}
