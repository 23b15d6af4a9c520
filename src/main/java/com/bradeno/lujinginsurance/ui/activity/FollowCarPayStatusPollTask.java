/*
 * Delayed poll that calls startPay with the callback's order number unless the activity is
 * finishing, so no request starts after the screen closes.
 */
package com.bradeno.lujinginsurance.ui.activity;

class FollowCarPayStatusPollTask implements Runnable {
    final FollowCarPayStatusCallback task;

    FollowCarPayStatusPollTask(FollowCarPayStatusCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!task.activity.isFinishing()) {
            task.activity.startPay(task.orderNo);
        }
    }
}
