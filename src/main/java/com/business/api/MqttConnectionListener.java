/*
 * MqttClient.connect installs it on the previous connection just before that connection's
 * disconnect call. Its onDisconnected, failure and any late publish are therefore dropped and
 * never reach the app's Listener.
 */
package com.business.api;

import org.fusesource.hawtbuf.Buffer;
import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.mqtt.client.Listener;

/**
 * 空实现的连接监听，用于替换旧连接上的监听器
 */
class MqttConnectionListener implements Listener {
    final MqttClient client;

    MqttConnectionListener(MqttClient client) {
        this.client = client;
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onFailure(Throwable throwable) {
    }

    @Override
    public void onPublish(UTF8Buffer topic, Buffer message, Runnable ack) {
    }
}
