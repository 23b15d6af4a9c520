/*
 * Returns RESULT_OK to the caller of the transfer page's host activity, then closes that activity;
 * FinishActivityTask posts it.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;

class FinishActivityRunnable5 implements Runnable {

    final FinishActivityTask task;

    FinishActivityRunnable5(FinishActivityTask task) {
        this.task = task;
    }

    public void run() {
        // Activity.RESULT_OK is returned to the caller before finishing.
        task.fragment.getActivity().setResult(Activity.RESULT_OK);
        task.fragment.getActivity().finish();
    }
}
