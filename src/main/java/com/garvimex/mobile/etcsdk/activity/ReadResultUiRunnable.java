/*
 * Shows a finished read's result by passing the task's result to the activity's showReadResult;
 * ReadStatusRunnable posts this runnable to the UI thread.
 */
package com.garvimex.mobile.etcsdk.activity;

class ReadResultUiRunnable implements Runnable {
    final ReadStatusRunnable statusRunnable;

    ReadResultUiRunnable(ReadStatusRunnable readStatusRunnable) {
        this.statusRunnable = readStatusRunnable;
    }

    @Override
    public void run() {
        this.statusRunnable.task.activity.showReadResult(this.statusRunnable.task.result);
    }
}
