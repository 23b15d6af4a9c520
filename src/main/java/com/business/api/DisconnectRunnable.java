/*
 * Runs on the connection's dispatch queue and asks the current connection to disconnect, reporting
 * to the given callback; MqttClient passes a DisconnectCallback.
 */
package com.business.api;

import org.fusesource.mqtt.client.Callback;

class DisconnectRunnable implements Runnable {
    final MqttClient client;
    final Callback callback;

    DisconnectRunnable(MqttClient client, Callback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.client.connection.disconnect(this.callback);
    }
}
