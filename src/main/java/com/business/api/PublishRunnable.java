/*
 * Runs on the dispatch queue and asks the current connection to unsubscribe the given topics; the
 * PublishCallback it passes discards the result.
 */
package com.business.api;

import org.fusesource.hawtbuf.UTF8Buffer;

class PublishRunnable implements Runnable {
    final MqttClient client;
    final UTF8Buffer[] topics;

    PublishRunnable(MqttClient client, UTF8Buffer[] topics) {
        this.client = client;
        this.topics = topics;
    }

    @Override
    public void run() {
        this.client.connection.unsubscribe(this.topics, new PublishCallback(this));
    }
}
