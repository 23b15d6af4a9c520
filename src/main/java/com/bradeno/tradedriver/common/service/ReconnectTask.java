package com.bradeno.tradedriver.common.service;

import com.business.api.MqttClient;

class ReconnectTask implements Runnable {
    final BradenoService.MqttCallback owner;
    ReconnectTask(BradenoService.MqttCallback mqttCallback) {
        this.owner = mqttCallback;
    }

    @Override
    public void run() {
        // Disconnect runs before login so the new login starts from a dropped session. Neither
        // call gets a listener, so their outcomes are not seen here.
        owner.service.mqttClient.disconnect((MqttClient.ActionListener) null);
        owner.service.mqttClient.login(null);
    }
}
