/*
 * Passes the "url" argument to loadPage again; showLoading posts it after AuthTokenCallback has
 * stored the token.
 */
package tf56.wallet.ui.fragment;

class ReloadUrlRunnable implements Runnable {
    final H5CashierFragment fragment;

    ReloadUrlRunnable(H5CashierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadPage(fragment.getArguments().getString("url"));
    }
}
