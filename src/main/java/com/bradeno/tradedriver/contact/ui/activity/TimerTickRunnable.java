/*
 * Runs the dialog's tick when TimerTickTask posts it to the view's thread.
 */
package com.bradeno.tradedriver.contact.ui.activity;

class TimerTickRunnable implements Runnable {

    final TimerTickTask task;

    TimerTickRunnable(TimerTickTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.dialog.tick();
    }
}
