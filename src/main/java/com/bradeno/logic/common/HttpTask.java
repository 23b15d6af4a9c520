/*
 * Adapts the network layer's string-response listener onto a BackgroundTask. A success forwards
 * only the request code and body to onResponse, dropping the status and headers. An HTTP error
 * string, wrapped in a new Exception, and a transport exception both reach onError(int,
 * Exception). The implicit super call already schedules the task, and its pooled run does nothing
 * here.
 */
package com.bradeno.logic.common;

import com.bradeno.net.listener.SimpleResponseListener;
import okhttp3.Headers;

public class HttpTask extends BackgroundTask implements SimpleResponseListener<String> {

	public HttpTask(ResultHandler handler) {
		this.handler = handler;
		if (handler != null)
			CallbackRegistry.register(handler.getOwner(), this);
	}

	@Override
	public void onSuccess(int requestCode, int responseCode, String result, Headers headers) {
		onResponse(requestCode, result);
	}

	public void onResponse(int requestCode, String json) {
	}

	@Override
	public void onError(int requestCode, int responseCode, String errorString) {
		onError(requestCode, new Exception(errorString));
	}

	public void onError(int requestCode, Exception error) {
	}

	@Override
	public void onFailure(int requestCode, Exception error) {
		onError(requestCode, error);
	}

	@Override
	public void doInBackground() throws BusinessException {
	}

}
