/*
 * Last step of the delayed success exit: marks the hosting activity RESULT_OK and finishes it,
 * posted to the UI thread by SuccessExitTask.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;

class SetResultOkRunnable implements Runnable {
    final SuccessExitTask task;

    SetResultOkRunnable(SuccessExitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.fragment.getActivity().setResult(Activity.RESULT_OK);
        task.owner.fragment.getActivity().finish();
    }
}
