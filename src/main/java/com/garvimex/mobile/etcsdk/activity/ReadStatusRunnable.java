/*
 * Acts on a finished Bluetooth read. resultCode 0 posts the result display to the UI thread, and
 * any other code calls handleConnectFailure directly on the current thread; the reader state is
 * logged either way.
 */
package com.garvimex.mobile.etcsdk.activity;

import com.garvimex.mobile.application.BaseApplication;
import com.garvimex.mobile.util.Logger;

class ReadStatusRunnable implements Runnable {
    final ReadETCBlueTooth.ReadDeviceTask task;

    ReadStatusRunnable(ReadETCBlueTooth.ReadDeviceTask readDeviceTask) {
        this.task = readDeviceTask;
    }

    @Override
    public void run() {
        if (this.task.resultCode == 0) {
            this.task.activity.runOnUiThread(new ReadResultUiRunnable(this));
        } else {
            this.task.activity.handleConnectFailure();
        }
        Logger.log("state:" + BaseApplication.bluetoothReader.getState());
    }
}
