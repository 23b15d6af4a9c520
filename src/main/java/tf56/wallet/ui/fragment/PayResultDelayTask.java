/*
 * A Timer task used after a successful payment. When the delay ends, it posts SetPayResultRunnable
 * to the UI thread so the activity can be given its result and closed.
 */
package tf56.wallet.ui.fragment;

import java.util.TimerTask;

import tf56.wallet.entity.BaseResult;

class PayResultDelayTask extends TimerTask {
    final PayActionListener listener;
    final BaseResult result;

    PayResultDelayTask(PayActionListener listener, BaseResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        // Timer runs tasks on its own background thread, so the activity work is posted back to
        // the UI thread.
        listener.fragment.runOnUIThread(new SetPayResultRunnable(this));
    }

}
