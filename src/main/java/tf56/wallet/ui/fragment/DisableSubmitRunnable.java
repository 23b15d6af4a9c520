/*
 * Posted by doWithdraw through runOnUIThread to disable the package-private submitButton once a
 * withdraw request has been sent.
 */
package tf56.wallet.ui.fragment;

class DisableSubmitRunnable implements Runnable {
    final WithdrawFragment fragment;

    DisableSubmitRunnable(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.submitButton.setEnabled(false);
    }
}
