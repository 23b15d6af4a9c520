/*
 * Holds a partial wake lock on its own thread for a fixed number of seconds, then releases it.
 */
package com.business.wakeup;

import android.os.PowerManager;

import com.business.push.AppLogger;

class WakeLockThread extends Thread {

    final PowerManager powerManager;
    final int seconds;

    WakeLockThread(PowerManager powerManager, int second)
    {
        super();
        this.powerManager = powerManager;
        this.seconds = second;
    }

    @Override
    public void run() {
        super.run();
        AppLogger.log("wakeLock acquire");
        PowerManager.WakeLock wake = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, "OnlineService");

        if (!wake.isHeld()) {
            wake.acquire();
        }
        // 等待指定的秒数
        synchronized (wake) {
            try {
                // A timed wait on the lock's own monitor acts as a sleep; seconds of 0 gives
                // wait(0), which blocks until notified or interrupted.
                wake.wait(seconds * 1000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
                wake.release();
            }
        }
        // After an interruption the lock is already released, so this check avoids releasing it
        // twice.
        if (wake.isHeld()) {
            wake.release();
        }
        AppLogger.log("wakeLock release");
    }
}
