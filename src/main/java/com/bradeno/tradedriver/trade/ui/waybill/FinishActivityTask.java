/*
 * Posted by SubmitCallback to run two seconds after a successful submit; it sets the activity
 * result to OK and finishes the activity.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.app.Activity;

class FinishActivityTask implements Runnable {
    final SubmitCallback callback;

    FinishActivityTask(SubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The fragment may have been detached during the delay, leaving getActivity null.
        if (callback.task.fragment.getActivity() != null) {
            callback.task.fragment.getActivity().setResult(Activity.RESULT_OK);
            callback.task.fragment.getActivity().finish();
        }
    }
}
