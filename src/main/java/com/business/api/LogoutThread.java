/*
 * Waits one second off the caller's thread, then asks the remote service to disconnect; a
 * RemoteException is only printed.
 */
package com.business.api;

import android.os.RemoteException;
import android.os.SystemClock;

class LogoutThread extends Thread {
    final MqttPushClient client;

    LogoutThread(MqttPushClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        super.run();
        SystemClock.sleep(1000);
        try {
            this.client.remoteService.disconnect();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
