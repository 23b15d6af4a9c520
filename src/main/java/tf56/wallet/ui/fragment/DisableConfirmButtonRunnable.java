/*
 * Runnable that disables the bind fragment's submit button; the change to the widget belongs on
 * the UI thread.
 */
package tf56.wallet.ui.fragment;

class DisableConfirmButtonRunnable implements Runnable {
    final BankCardBindFragment fragment;
    DisableConfirmButtonRunnable(BankCardBindFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.submitButton.setEnabled(false);
    }
}
