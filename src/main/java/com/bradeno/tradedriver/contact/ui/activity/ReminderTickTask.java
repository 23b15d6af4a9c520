/*
 * Timer task that posts a ReminderTickRunnable to the dialog's contentView, so the tick runs off
 * the timer thread.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import java.util.TimerTask;

class ReminderTickTask extends TimerTask {

    final RecordDialog dialog;

    ReminderTickTask(RecordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.contentView.post(new ReminderTickRunnable(this));
    }
}
