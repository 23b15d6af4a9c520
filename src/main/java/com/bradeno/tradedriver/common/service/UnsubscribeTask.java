package com.bradeno.tradedriver.common.service;

import com.business.push.AppLogger;

import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.mqtt.client.Callback;

/**
 * Runs on the connection's dispatch queue: unsubscribes the topics; a failure is only logged.
 */
class UnsubscribeTask implements Runnable, Callback<Void> {
    final BradenoService.MqttBinder binder;
    final UTF8Buffer[] topics;

    UnsubscribeTask(BradenoService.MqttBinder binder, UTF8Buffer[] topics) {
        this.binder = binder;
        this.topics = topics;
    }

    @Override
    public void run() {
        binder.connection.unsubscribe(topics, this);
    }

    @Override
    public void onSuccess(Void value) {
        AppLogger.log("Service: unsubscribed");
    }

    @Override
    public void onFailure(Throwable throwable) {
        AppLogger.log("Service: unsubscribe failed " + throwable);
    }
}
