package tf56.wallet.ui.fragment;

/**
 * Posted by WithdrawFragment.onActivityResult when the card-info screen returns without RESULT_OK,
 * and closes the hosting activity.
 */
class FinishActivityRunnable2 implements Runnable {
    final WithdrawFragment fragment;

    FinishActivityRunnable2(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.getActivity().finish();
    }
}
