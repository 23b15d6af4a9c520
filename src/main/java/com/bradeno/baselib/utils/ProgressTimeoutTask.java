package com.bradeno.baselib.utils;

import java.util.TimerTask;

/**
 * Runs on the Timer thread. Dismissing the dialog and posting the message hand the timeout back to
 * the shared state in DeviceUtils.
 */
final class ProgressTimeoutTask extends TimerTask {
    /**
     * The method invoked when the timer goes off. <p>This should be implemented
     * by the particular task and THIS method is invoked by the Timer thread.
     * Implementers should be aware of this and perform synchronization where
     * required.
     */
    @Override
    public void run() {
        DeviceUtils.dismissLoading();
        DeviceUtils.timeoutHandler.sendEmptyMessage(DeviceUtils.TIMEOUT_MESSAGE);
    }
}
