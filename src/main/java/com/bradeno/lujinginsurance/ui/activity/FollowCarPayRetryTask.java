/*
 * Delayed task that calls startPay again with the activity's billId. It is skipped when the
 * activity is already finishing.
 */
package com.bradeno.lujinginsurance.ui.activity;

class FollowCarPayRetryTask implements Runnable {
    final FollowCarPayCallback task;

    FollowCarPayRetryTask(FollowCarPayCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!task.activity.isFinishing()) {
            task.activity.startPay(task.activity.billId);
        }
    }
}
