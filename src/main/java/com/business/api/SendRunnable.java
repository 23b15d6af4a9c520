/*
 * Runs on the dispatch queue and publishes the decoded bytes at QoS AT_LEAST_ONCE, reporting
 * through SendCallback.
 */
package com.business.api;

import org.fusesource.mqtt.client.QoS;

class SendRunnable implements Runnable {
    final MqttClient client;
    final String topic;
    final byte[] payload;
    final MqttClient.ActionListener listener;

    SendRunnable(MqttClient client, String topic, byte[] payload, MqttClient.ActionListener listener) {
        this.client = client;
        this.topic = topic;
        this.payload = payload;
        this.listener = listener;
    }

    @Override
    public void run() {
        // false is the retain flag, so the broker keeps no copy of this message for later
        // subscribers.
        this.client.connection.publish(this.topic, this.payload, QoS.AT_LEAST_ONCE, false, new SendCallback(this));
    }
}
