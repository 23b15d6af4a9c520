/*
 * Carries the result of an asynchronous MQTT publish back to the app. On success or failure it
 * logs, sets the message status, then notifies the waiting background task.
 */
package com.bradeno.tradedriver.tfmessage.business.model.chat;

import com.business.push.AppLogger;
import com.bradeno.logic.common.BackgroundTask;
import org.fusesource.mqtt.client.Callback;

class SendCallback implements Callback {
    final PersonalChatMessage sender;
    final BackgroundTask listener;

    SendCallback(PersonalChatMessage message, BackgroundTask task) {
        this.sender = message;
        this.listener = task;
    }

    @Override
    public void onSuccess(Object value) {
        AppLogger.log("sendPersonalMessage: success");
        // The status is set before the listener is told, so a listener that reads the message
        // status sees the new value.
        this.sender.updateStatus(MessageStatu.Success);

        this.listener.sendSuccess();
    }

    @Override
    public void onFailure(Throwable throwable) {
        AppLogger.log("sendPersonalMessage: failed! " + throwable.getMessage());
        this.sender.updateStatus(MessageStatu.Failed);
        this.listener.sendFailure();
    }
}
