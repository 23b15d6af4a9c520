/*
 * Closes the pay fragment's hosting activity when run. Passing 0, 0 to overridePendingTransition
 * drops the exit animation.
 */
package tf56.wallet.ui.fragment;

class FinishActivityRunnable4 implements Runnable {
    final PayFragment fragment;

    FinishActivityRunnable4(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getActivity().finish();
        fragment.getActivity().overridePendingTransition(0, 0);
    }
}
