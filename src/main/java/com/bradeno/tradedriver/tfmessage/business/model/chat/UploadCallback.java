/*
 * Response listener that ends the wait in ChatMessage.upload. Every outcome sets uploadDone, and
 * only success first stores the returned data as uploadedUrl. Errors and failures leave the URL
 * empty, so upload throws.
 */
package com.bradeno.tradedriver.tfmessage.business.model.chat;

import com.bradeno.net.listener.ResponseListener;
import com.bradeno.square.entity.BaseResult;

import okhttp3.Headers;

class UploadCallback implements ResponseListener<BaseResult> {
	final ChatMessage message;

	UploadCallback(ChatMessage message) {
		this.message = message;
	}

	@Override
	public void onProgress(long count, long total, boolean done) {

	}

	@Override
	public void onSuccess(int requestCode, int httpCode, BaseResult result, Headers headers) {
		message.uploadedUrl = result.getData();

		message.uploadDone = true;
	}

	@Override
	public void onError(int requestCode, int httpCode, String jsonText) {
		message.uploadDone = true;
	}

	@Override
	public void onFailure(int requestCode, Exception exception) {
		message.uploadDone = true;
	}

}
