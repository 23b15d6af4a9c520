/*
 * Publishes the client's stored topic and payload, re-encoded by formatBytes and with no listener,
 * away from the subscribe callback's thread.
 */
package com.business.api;

class ResubscribeThread extends Thread {
    final MqttClient client;

    ResubscribeThread(MqttClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        super.run();
        client.publish(client.topic, client.formatBytes(client.payload), null);
    }
}
