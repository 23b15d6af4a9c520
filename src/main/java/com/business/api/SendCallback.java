/*
 * Logs the result of a publish from SendRunnable and passes it to the caller's listener when there
 * is one: null on success, the Throwable's message on failure.
 */
package com.business.api;

import com.business.push.AppLogger;

import org.fusesource.mqtt.client.Callback;

class SendCallback implements Callback<Void> {
    final SendRunnable parent;

    SendCallback(SendRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void value) {
        AppLogger.log("sendMessage  success");
        if (parent.listener != null) {
            parent.listener.onSuccess(null);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        AppLogger.log("sendMessage failure");
        if (parent.listener != null) {
            // getMessage can return null, and that null reaches the listener as is.
            parent.listener.onFailure(throwable.getMessage());
        }
    }
}
