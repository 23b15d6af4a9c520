/*
 * Runs on the dispatch queue and subscribes the current connection to the client's topic list;
 * subscribe has already checked that list is non-null, and SubscribeCallback gets the result.
 */
package com.business.api;

class SubscribeRunnable implements Runnable {
    final MqttClient client;
    final MqttClient.ActionListener listener;

    SubscribeRunnable(MqttClient client, MqttClient.ActionListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.client.connection.subscribe(this.client.subscriptions, new SubscribeCallback(this));
    }
}
