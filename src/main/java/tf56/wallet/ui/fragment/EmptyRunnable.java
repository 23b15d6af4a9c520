/*
 * Runnable that holds the withdraw-record fragment but does nothing when run.
 */
package tf56.wallet.ui.fragment;

class EmptyRunnable implements Runnable {
    final WithdrawRecordFragment fragment;

    EmptyRunnable(WithdrawRecordFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        }
}
