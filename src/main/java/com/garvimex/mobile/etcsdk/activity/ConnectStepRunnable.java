/*
 * Finishes a connection attempt on the ReadETCBlueTooth activity. Mode 0 reports success, and any
 * other mode shows a toast and runs the failure handler; isConnecting is cleared afterwards in
 * both cases.
 */
package com.garvimex.mobile.etcsdk.activity;

import com.garvimex.mobile.util.Logger;

class ConnectStepRunnable implements Runnable {
    final ReadControllerHolder holder;
    private final int mode;

    ConnectStepRunnable(ReadControllerHolder readControllerHolder, int i) {
        this.holder = readControllerHolder;
        this.mode = i;
    }

    @Override
    public void run() {
        if (this.mode == 0) {
            this.holder.parent.owner.activity.onConnectSuccess();
        } else {
            Logger.showToast(ReadETCBlueTooth.currentActivity, "");
            this.holder.parent.owner.activity.handleConnectFailure();
        }
        this.holder.parent.owner.activity.isConnecting = false;
    }
}
