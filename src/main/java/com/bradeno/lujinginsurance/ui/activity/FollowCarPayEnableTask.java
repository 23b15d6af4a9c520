/*
 * Delayed task that makes the pay button clickable again, undoing the lock set by the wallet click
 * listener.
 */
package com.bradeno.lujinginsurance.ui.activity;

class FollowCarPayEnableTask implements Runnable {
    final FollowCarPayWalletClickListener task;

    FollowCarPayEnableTask(FollowCarPayWalletClickListener task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.payButton.setClickable(true);
    }
}
