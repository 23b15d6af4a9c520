/*
 * Passes instructionsUrl to loadPage. It is posted only after onViewCreated has chosen the host
 * for that URL.
 */
package tf56.wallet.ui.fragment;

class LoadInstructionsRunnable implements Runnable {
    final H5CashierFragment fragment;

    LoadInstructionsRunnable(H5CashierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadPage(fragment.instructionsUrl);
    }
}
