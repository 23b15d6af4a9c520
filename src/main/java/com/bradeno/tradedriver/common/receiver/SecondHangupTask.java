package com.bradeno.tradedriver.common.receiver;

/**
 * Runs after the call-time report of a hang-up: once the report went out, the listener is armed
 * for the next call.
 */
class SecondHangupTask implements Runnable {
    final PhoneBroadcastListener.CallStateListener outer;

    SecondHangupTask(PhoneBroadcastListener.CallStateListener callStateListener) {
        this.outer = callStateListener;
    }

    @Override
    public void run() {
        PhoneBroadcastListener listener = outer.outer;
        if (listener.callReportAllowed) {
            listener.callReportAllowed = false;
            listener.inCall = false;
            listener.firstHangupPending = true;
            listener.secondHangupPending = true;
        }
    }
}
