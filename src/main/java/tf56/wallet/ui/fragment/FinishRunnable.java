/*
 * Closes a transfer page's host activity without setting any result.
 */
package tf56.wallet.ui.fragment;

class FinishRunnable implements Runnable {

    final Transfer1Fragment fragment;

    FinishRunnable(Transfer1Fragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.getActivity().finish();
    }
}
