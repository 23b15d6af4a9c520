/*
 * Passes the fragment's "url" argument to loadPage; onViewCreated posts it when no auth token is
 * needed.
 */
package tf56.wallet.ui.fragment;

class LoadCashierUrlRunnable implements Runnable {
    final H5CashierFragment fragment;

    LoadCashierUrlRunnable(H5CashierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadPage(fragment.getArguments().getString("url"));
    }
}
