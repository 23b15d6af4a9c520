/*
 * Runs on the connection's dispatch queue and starts the connect, passing a ConnectCallback that
 * carries this runnable's client and listener.
 */
package com.business.api;

class ConnectRunnable implements Runnable {
    final MqttClient client;
    final MqttClient.ActionListener listener;

    ConnectRunnable(MqttClient client, MqttClient.ActionListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.client.connection.connect(new ConnectCallback(this));
    }
}
