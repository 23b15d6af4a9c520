package com.bradeno.tradedriver.common.service;

import android.os.RemoteException;

/**
 * Drops the push service's broker connection and connects it again.
 */
class ReconnectTask implements Runnable {

    final BradenoService.MqttBinder owner;

    ReconnectTask(BradenoService.MqttBinder binder) {
        this.owner = binder;
    }

    @Override
    public void run() {
        // Disconnect runs before the new connect so it starts from a dropped session. Neither
        // call gets a callback, so their outcomes are not seen here.
        owner.disconnectWithCallback(null);
        try {
            owner.connectWithCallback(null);
        } catch (RemoteException e) {
            owner.service.log("reconnect failed: " + e.getMessage());
        }
    }
}
