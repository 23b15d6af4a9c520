/*
 * Runs on the UI thread when PayStatusTimerTask fires, and resubmits the payment through the
 * fragment with the string argument "true".
 */
package tf56.wallet.ui.fragment;

class PayStatusUpdateRunnable implements Runnable {
    final PayStatusTimerTask timerTask;

    PayStatusUpdateRunnable(PayStatusTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        timerTask.fragment.submitPayment("true");
    }
}
