/*
 * Run hands this object to disconnect, and the outcome is logged and then passed on to the
 * caller's in-process Callback; since that Callback is not an AIDL interface, no RemoteException
 * handling is needed here.
 */
package com.bradeno.tradedriver.common.service;

import com.business.push.AppLogger;

import org.fusesource.mqtt.client.Callback;

/**
 * Runs on the connection's dispatch queue: disconnects and tells the caller's callback (may be
 * null).
 */
class DisconnectTask implements Runnable, Callback<Void> {
    final BradenoService.MqttBinder binder;
    final Callback<Void> callback;

    DisconnectTask(BradenoService.MqttBinder binder, Callback<Void> callback) {
        this.binder = binder;
        this.callback = callback;
    }

    @Override
    public void run() {
        binder.connection.disconnect(this);
    }

    @Override
    public void onSuccess(Void value) {
        AppLogger.log("Service: disconnected");
        if (callback != null) {
            // The Void value is forwarded just as the library gave it.
            callback.onSuccess(value);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        AppLogger.log("Service: disconnect failed " + throwable);
        if (callback != null) {
            // The caller gets the whole Throwable, not only its message as the AIDL tasks send.
            callback.onFailure(throwable);
        }
    }
}
