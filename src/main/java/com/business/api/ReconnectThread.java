/*
 * Delayed retry started by MqttClient.reconnect: rebuilds the options, sleeps retryDelay
 * milliseconds on its own thread, then calls connect with the same listener.
 */
package com.business.api;

import android.os.SystemClock;

class ReconnectThread extends Thread {
    final MqttClient client;
    final MqttClient.ActionListener listener;

    ReconnectThread(MqttClient client, MqttClient.ActionListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        client.configureOptions();
        SystemClock.sleep(client.retryDelay);
        client.connect(listener);
    }
}
