package com.bradeno.tradedriver.common.ui;

/**
 * Posted by the main screen two minutes after it starts: begins location tracking.
 */
class DelayedRefreshRunnable implements Runnable {
    final MainActivity activity;

    DelayedRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.startLocationTracking();
        }
    }
}
