package com.bradeno.tradedriver.base.application;

import com.bradeno.tradedriver.common.manager.AppInitHelper;

/**
 * Deferred start-up work, posted by TfApplication 5 s after onCreate: schedules the location report
 * for the session that is stored by then, marks start-up done and tells the listener (the main
 * screen, which waits for it behind a progress dialog).
 */
class DelayedInitRunnable implements Runnable {
    final TfApplication application;

    DelayedInitRunnable(TfApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        AppInitHelper.init(application);
        application.isDataSynced = true;
        if (application.listener != null) {
            application.listener.onSyncFinished();
        }
    }
}
