/*
 * MQTT publish callback for an audio message. On success it marks the message Success and reports
 * success on the task. On failure it logs the cause, marks the message Failed and reports failure.
 * updateStatus persists each status change.
 */
package com.bradeno.tradedriver.tfmessage.business.model.chat;

import com.business.push.AppLogger;
import com.bradeno.logic.common.BackgroundTask;

import org.fusesource.mqtt.client.Callback;

class AudioSendCallback implements Callback {
	final AudioMessage message;
	final BackgroundTask callback;

	AudioSendCallback(AudioMessage message, BackgroundTask callback) {
		this.message = message;
		this.callback = callback;
	}
	@Override
	public void onSuccess(Object result) {
		AppLogger.log("sendPersonalMessage: success");
		message.updateStatus(MessageStatu.Success);
		callback.sendSuccess();
		
	}

	@Override
	public void onFailure(Throwable throwable) {
		AppLogger.log("sendPersonalMessage: failed! " + throwable.getMessage());
		message.updateStatus(MessageStatu.Failed);
		callback.sendFailure();
		
	}
}
