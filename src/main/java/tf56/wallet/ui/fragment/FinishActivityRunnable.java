package tf56.wallet.ui.fragment;

import android.app.Activity;

class FinishActivityRunnable implements Runnable {
    final FinishTimerTask task;

    FinishActivityRunnable(FinishTimerTask finishTimerTask) {
        this.task = finishTimerTask;
    }

    @Override
    public void run() {
        // Reports RESULT_OK before finishing. getActivity() is null if the fragment is
        // detached.
        this.task.fragment.getActivity().setResult(Activity.RESULT_OK);
        this.task.fragment.getActivity().finish();
    }
}
