/*
 * Each task object is both the queued job and the connection's result callback: run passes this
 * very object to connect, so the outcome returns to onSuccess or onFailure, which log it and relay
 * it over the AIDL ConnectCallback.
 */
package com.bradeno.tradedriver.common.service;

import android.os.RemoteException;

import com.business.push.AppLogger;
import com.push.aidl.ConnectCallback;

import org.fusesource.mqtt.client.Callback;

/**
 * Runs on the connection's dispatch queue: connects and tells the caller's callback (may be null).
 */
class ConnectTask implements Runnable, Callback<Void> {
    final BradenoService.MqttBinder binder;
    final ConnectCallback callback;

    ConnectTask(BradenoService.MqttBinder binder, ConnectCallback callback) {
        this.binder = binder;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Passing this as the callback is what routes the connect result back into this object.
        binder.connection.connect(this);
    }

    @Override
    public void onSuccess(Void value) {
        AppLogger.log("Service: connected");
        if (callback != null) {
            try {
                // The remote side gets the fixed text "connected", not a value from the MQTT
                // library.
                callback.onSuccess("connected");
            } catch (RemoteException e) {
                // The caller's process could not be reached; the error is printed and the result
                // is not resent.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        AppLogger.log("Service: connect failed " + throwable);
        if (callback != null) {
            try {
                // String.valueOf turns a null message into the text "null" instead of throwing.
                callback.onFailure(String.valueOf(throwable.getMessage()));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
