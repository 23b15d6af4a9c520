/*
 * Run passes the whole Topic array and this object to subscribe, so all topics go in one request
 * and a single result comes back to onSuccess or onFailure, which relay it to the caller's
 * ConnectCallback.
 */
package com.bradeno.tradedriver.common.service;

import android.os.RemoteException;

import com.business.push.AppLogger;
import com.push.aidl.ConnectCallback;

import org.fusesource.mqtt.client.Callback;
import org.fusesource.mqtt.client.Topic;

/**
 * Runs on the connection's dispatch queue: subscribes the topics and tells the caller's callback
 * (may be null).
 */
class SubscribeTask implements Runnable, Callback<byte[]> {
    final BradenoService.MqttBinder binder;
    final Topic[] topics;
    final ConnectCallback callback;

    SubscribeTask(BradenoService.MqttBinder binder, Topic[] topics, ConnectCallback callback) {
        this.binder = binder;
        this.topics = topics;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Each Topic carries its own QoS, so one call can ask for different levels per topic.
        binder.connection.subscribe(topics, this);
    }

    /**
     * grantedQos holds one granted level per requested topic, in the order of the topics array; it
     * is ignored and the caller only gets the fixed text "subscribed".
     */
    @Override
    public void onSuccess(byte[] grantedQos) {
        if (callback != null) {
            try {
                callback.onSuccess("subscribed");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        AppLogger.log("Service: subscribe failed " + throwable);
        if (callback != null) {
            try {
                // A null message becomes the text "null", so the remote side always receives a
                // string.
                callback.onFailure(String.valueOf(throwable.getMessage()));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
