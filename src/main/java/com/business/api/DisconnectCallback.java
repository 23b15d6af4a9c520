/*
 * Adapts a disconnect result to MqttClient.ActionListener. Success passes null and failure passes
 * fixed text; a null listener hears nothing.
 */
package com.business.api;

import org.fusesource.mqtt.client.Callback;

class DisconnectCallback implements Callback<Void> {
    final MqttClient client;
    final MqttClient.ActionListener listener;

    DisconnectCallback(MqttClient client, MqttClient.ActionListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Void v) {
        if (this.listener != null) {
            this.listener.onSuccess(null);
        }

    }

    @Override
    public void onFailure(Throwable value) {
        if (this.listener != null) {
            // The Throwable is dropped, so only the fixed text reaches the listener.
            this.listener.onFailure("disconnect failure");
        }

    }
}
