/*
 * Reports RESULT_OK and then finishes the host activity of the delayed task's fragment. setResult
 * comes first so the result goes out with the finish.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;

class ResultFinishRunnable implements Runnable {
    final PasswdModifyDelayTask task;

    ResultFinishRunnable(PasswdModifyDelayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.fragment.getActivity().setResult(Activity.RESULT_OK);
        this.task.fragment.getActivity().finish();
    }
}
