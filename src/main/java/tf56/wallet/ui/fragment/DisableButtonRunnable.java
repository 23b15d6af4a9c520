/*
 * Disables the bank card form's submit button; because it touches a view, it has to run on the UI
 * thread.
 */
package tf56.wallet.ui.fragment;

class DisableButtonRunnable implements Runnable {
    final BankCardInfoFragment fragment;
    DisableButtonRunnable(BankCardInfoFragment bankCardInfoFragment) {
        fragment = bankCardInfoFragment;
    }
    @Override
    public void run() {
        fragment.submitButton.setEnabled(false);
    }
}
