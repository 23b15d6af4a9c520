/*
 * Runnable that passes the fragment's cashierUrl to loadPage when run.
 */
package tf56.wallet.ui.fragment;

class LoadUrlTask implements Runnable {

    final CashierFragment fragment;

    LoadUrlTask(CashierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadPage(fragment.cashierUrl);
    }
}
