/*
 * Runnable whose only effect is setting the given MyListView's busy flag back to false when it
 * runs.
 */
package com.garvimex.mobile.etcsdk.activity;

class ResetFlagRunnable implements Runnable {

    final MyListView activity;

    ResetFlagRunnable(MyListView activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.busy = false;
    }
}
