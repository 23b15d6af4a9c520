package com.bradeno.pratylibrary.receiver;

/**
 * Ends the caller-ID tip once it has been on screen for its time.
 */
class ShowTipRunnable implements Runnable {
    final PhoneReceiver receiver;

    ShowTipRunnable(PhoneReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.hideFloatingTip();
    }
}
