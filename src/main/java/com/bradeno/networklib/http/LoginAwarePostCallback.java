/*
 * Used by requestAsync: every response body goes through checkLoginStatus before onSuccess,
 * whatever the status code, so the login check runs even when no callback is set; failures go
 * straight to onError without that check.
 */
package com.bradeno.networklib.http;

import com.bradeno.networklib.http.interf.StatusCode;
import com.bradeno.networklib.http.interf.StatusListener;

final class LoginAwarePostCallback implements StatusListener {
	final HttpCallback listener;

	LoginAwarePostCallback(HttpCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onResponse(int id, boolean success, int statusCode, String response) {
		NetworkHttpApi.checkLoginStatus(response);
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
