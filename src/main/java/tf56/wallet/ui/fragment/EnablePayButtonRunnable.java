/*
 * Runnable that sets PayFragment's pay button back to enabled when run.
 */
package tf56.wallet.ui.fragment;

class EnablePayButtonRunnable implements Runnable{
    final PayFragment owner;

    EnablePayButtonRunnable(PayFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        owner.payButton.setEnabled(true);
    }
}
