/*
 * Bridges the MQTT client's connection events to the service's mqttCallback, reading that field at
 * each event, so a callback set or cleared later takes effect on the next event. Connect and
 * disconnect go through service.log, failures through AppLogger. Each event checks for a null
 * callback first and prints, rather than rethrows, a RemoteException from the remote side.
 */
package com.bradeno.tradedriver.common.service;

import android.os.RemoteException;

import com.business.push.AppLogger;

import org.fusesource.hawtbuf.Buffer;
import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.mqtt.client.Listener;

import java.util.Arrays;

/**
 * Events of the service's MQTT connection, passed to the service's NetworkCallback. A message
 * body goes on as its bytes in list form ("[8, -1, 3]"), the form the receivers decode.
 */
class MqttListener implements Listener {
    final BradenoService.MqttBinder binder;
    final BradenoService service;

    MqttListener(BradenoService.MqttBinder binder, BradenoService service) {
        this.binder = binder;
        this.service = service;
    }

    @Override
    public void onConnected() {
        service.log("connected");
        try {
            if (service.mqttCallback != null) {
                service.mqttCallback.onConnected();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisconnected() {
        service.log("disconnected");
        try {
            if (service.mqttCallback != null) {
                service.mqttCallback.onDisconnected();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPublish(UTF8Buffer topic, Buffer body, Runnable ack) {
        try {
            if (service.mqttCallback != null) {
                // Java bytes are signed, so a body of the bytes 0x08 0xFF 0x03 arrives as "[8, -1,
                // 3]", and receivers must parse that text back into bytes.
                service.mqttCallback.onMessage(topic.toString(), Arrays.toString(body.toByteArray()));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The ack runs outside the try, so the message is acknowledged even when no callback is
        // set or the remote call fails; such a message is not redelivered.
        ack.run();
    }

    @Override
    public void onFailure(Throwable throwable) {
        AppLogger.log("Service: connection failure " + throwable);
        try {
            if (service.mqttCallback != null) {
                // A null message becomes the text "null", so the remote side always receives a
                // string.
                service.mqttCallback.onFailure(String.valueOf(throwable.getMessage()));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
