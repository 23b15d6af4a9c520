/*
 * Ends a login or reconnect cycle after the subscribe request. Success is the only place connected
 * is set; it also resets the retry count and triggers publishPending. Failure clears connecting
 * and the count but does not reconnect, so the next attempt has to come from a new login or
 * reconnect call.
 */
package com.business.api;

import com.business.push.AppLogger;

import org.fusesource.mqtt.client.Callback;

class SubscribeCallback implements Callback<byte[]> {
    final SubscribeRunnable parent;

    SubscribeCallback(SubscribeRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(byte[] bytes) {
        // Clearing connecting and setting connected lets disconnect and later login checks see a
        // finished cycle.
        parent.client.connecting = false;
        parent.client.connected = true;
        parent.client.retryCount = 0;
        AppLogger.log("subscribe success");

        parent.client.publishPending();
        if (parent.listener != null) {
            parent.listener.onSuccess(null);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        parent.client.connecting = false;
        parent.client.retryCount = 0;
        if (parent.listener != null) {
            parent.listener.onFailure("subscribe failure");
        }
    }
}
