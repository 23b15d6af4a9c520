/*
 * Timer task that, when it fires, posts the result-and-close step for a transfer page onto the UI
 * thread.
 */
package tf56.wallet.ui.fragment;

import java.util.TimerTask;

class FinishActivityTask extends TimerTask {
    final Transfer1Fragment fragment;

    FinishActivityTask(Transfer1Fragment transfer1fragment) {
        super();
        fragment = transfer1fragment;
    }

    public void run() {
        // A TimerTask runs on the timer's own thread, so the activity work is sent to the UI
        // thread.
        fragment.runOnUIThread(new FinishActivityRunnable5(this));
    }
}
