/*
 * Relays postJson results to an HttpCallback: every response body goes to onSuccess without
 * looking at the success flag or code, and failures go to onError without their StatusCode; a null
 * callback is skipped.
 */
package com.bradeno.networklib.http;

import com.bradeno.networklib.http.interf.StatusCode;
import com.bradeno.networklib.http.interf.StatusListener;

final class JsonPostCallback implements StatusListener {
	final HttpCallback listener;

	JsonPostCallback(HttpCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onResponse(int id, boolean success, int statusCode, String response) {
		if (listener != null) {
			listener.onSuccess(id, response);
		}
	}

	@Override
	public void onFailure(int id, StatusCode errorCode, HttpException error) {
		if (listener != null) {
			listener.onError(id, error);
		}
	}
}
