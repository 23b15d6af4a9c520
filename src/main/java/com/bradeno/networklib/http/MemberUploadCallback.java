/*
 * Hands uploadMemberImages results to an HttpCallback: upload progress is ignored, every response
 * body reaches onSuccess regardless of its status code, failures reach onError, and a null
 * callback receives nothing.
 */
package com.bradeno.networklib.http;

import com.bradeno.networklib.http.interf.ResultListener;

final class MemberUploadCallback implements ResultListener {
	final HttpCallback listener;

	MemberUploadCallback(HttpCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onProgress(int id, long currentLength, long totalLength) {

	}

	@Override
	public void onResponse(int id, boolean success, int statusCode, String response) {
		if (listener != null) {
			listener.onSuccess(id, response);
		}
	}

	@Override
	public void onFailure(int id, HttpException error) {
		if (listener != null) {
			listener.onError(id, error);
		}
	}
}
