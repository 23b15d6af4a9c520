/*
 * Calls the dialog's tick when ReminderTickTask posts it, so tick runs on the view's thread.
 */
package com.bradeno.tradedriver.contact.ui.activity;

class ReminderTickRunnable implements Runnable {

    final ReminderTickTask task;

    ReminderTickRunnable(ReminderTickTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.dialog.tick();
    }
}
