/*
 * Run passes this object to publish as its result callback, and the result reaches the caller's
 * ConnectCallback as onSuccess with the topic name or onFailure with the error message.
 */
package com.bradeno.tradedriver.common.service;

import android.os.RemoteException;

import com.business.push.AppLogger;
import com.push.aidl.ConnectCallback;

import org.fusesource.mqtt.client.Callback;
import org.fusesource.mqtt.client.QoS;

/**
 * Runs on the connection's dispatch queue: publishes the bytes to the topic (at least once) and
 * tells the caller's callback (may be null).
 */
class PublishTask implements Runnable, Callback<Void> {
    final BradenoService.MqttBinder binder;
    final String topic;
    final byte[] data;
    final ConnectCallback callback;

    PublishTask(BradenoService.MqttBinder binder, String topic, byte[] data, ConnectCallback callback) {
        this.binder = binder;
        this.topic = topic;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The false argument is the retain flag, so the broker keeps no copy for later
        // subscribers; at least once delivery means a receiver may get the same message twice.
        binder.connection.publish(topic, data, QoS.AT_LEAST_ONCE, false, this);
    }

    @Override
    public void onSuccess(Void value) {
        if (callback != null) {
            try {
                // Success reports the topic, so a callback shared by several publishes can tell
                // which one finished.
                callback.onSuccess(topic);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Only failures are logged; a successful publish leaves no log line.
        AppLogger.log("Service: publish failed " + throwable);
        if (callback != null) {
            try {
                // A null message becomes the text "null" rather than a NullPointerException.
                callback.onFailure(String.valueOf(throwable.getMessage()));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
