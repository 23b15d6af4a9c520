/*
 * Handles the result of a connect attempt. Success logs and moves on to subscribe. Failure clears
 * connecting and calls reconnect, which keeps the retry loop going.
 */
package com.business.api;

import com.business.push.AppLogger;

import org.fusesource.mqtt.client.Callback;

class ConnectCallback implements Callback<Void> {
    final ConnectRunnable parent;

    ConnectCallback(ConnectRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void value) {
        AppLogger.log("login success");
        this.parent.client.subscribe(this.parent.listener);
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Must be cleared first, because reconnect does nothing while connecting is true.
        parent.client.connecting = false;
        // The listener hears of a failure only when retryCount equals maxRetries. With 10, the
        // failure at count 10 is reported, then reconnect raises the count to 11 and starts no
        // thread.
        if (parent.listener != null && parent.client.retryCount == parent.client.maxRetries) {
            parent.listener.onFailure("connect failure " + parent.client.retryCount);
        }
        parent.client.reconnect(parent.listener);
    }
}
