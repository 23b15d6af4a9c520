/*
 * Runs on the UI thread after a successful payment. If the pay fragment is still attached, it
 * returns RESULT_OK with the server message and data as "msg" and "data" extras, then finishes the
 * activity without animation.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Intent;

class SetPayResultRunnable implements Runnable {
    final PayResultDelayTask task;

    SetPayResultRunnable(PayResultDelayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The fragment may have been detached during the timer delay, so nothing is done when
        // getActivity is null.
        if (task.listener.fragment.getActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("msg", task.result.getMsg());
            intent.putExtra("data", task.result.getData());
            // The result must be set before finish for the caller to receive it.
            task.listener.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            task.listener.fragment.getActivity().finish();
            task.listener.fragment.getActivity().overridePendingTransition(0, 0);
        }
    }
}
