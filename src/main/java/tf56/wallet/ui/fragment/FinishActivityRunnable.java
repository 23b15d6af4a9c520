package tf56.wallet.ui.fragment;

class FinishActivityRunnable implements Runnable {
    final FinishTimerTask task;

    FinishActivityRunnable(FinishTimerTask finishTimerTask) {
        this.task = finishTimerTask;
    }

    @Override
    public void run() {
        // Reports RESULT_OK (-1) before finishing. getActivity() is null if the fragment is
        // detached.
        this.task.fragment.getActivity().setResult(-1);
        this.task.fragment.getActivity().finish();
    }
}
