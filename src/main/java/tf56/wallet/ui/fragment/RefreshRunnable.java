/*
 * Runnable that calls refreshData on the branch bank selection fragment when it runs.
 */
package tf56.wallet.ui.fragment;

class RefreshRunnable implements Runnable {

    final BranchBankSelectFragment fragment;

    RefreshRunnable(final BranchBankSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshData();
    }
}
