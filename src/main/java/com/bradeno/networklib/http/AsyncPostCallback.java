/*
 * Used by postTrackAsync to pass results to an HttpCallback: each response body reaches onSuccess
 * whatever its success flag or status code, failures reach onError with their HttpException, and a
 * null callback drops both.
 */
package com.bradeno.networklib.http;

import com.bradeno.networklib.http.interf.StatusCode;
import com.bradeno.networklib.http.interf.StatusListener;

final class AsyncPostCallback implements StatusListener {
	final HttpCallback listener;

	AsyncPostCallback(HttpCallback listener) {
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
