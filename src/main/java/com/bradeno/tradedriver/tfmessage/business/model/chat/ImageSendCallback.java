/*
 * MQTT publish callback for an image message. On success it persists Success and reports success
 * to the task. On failure it writes two log entries, persists Failed and reports failure to the
 * task.
 */
package com.bradeno.tradedriver.tfmessage.business.model.chat;

import com.business.push.AppLogger;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.logic.common.BackgroundTask;

import org.fusesource.mqtt.client.Callback;

class ImageSendCallback implements Callback {
	final ImageMessage message;
	final BackgroundTask callback;

	ImageSendCallback(ImageMessage message, BackgroundTask callback) {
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
		LogUtil.log("14500","9");
		AppLogger.log("sendPersonalMessage: failed! " + throwable.getMessage());
		message.updateStatus(MessageStatu.Failed);
		callback.sendFailure();
	}
}
