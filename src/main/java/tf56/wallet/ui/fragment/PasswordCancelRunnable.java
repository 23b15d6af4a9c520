package tf56.wallet.ui.fragment;


/**
 * The password entry was given up: the pay button can be used again.
 */
class PasswordCancelRunnable implements Runnable {
    final PayFragment fragment;

    PasswordCancelRunnable(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideProgress();
        fragment.payButton.setEnabled(true);
    }
}
