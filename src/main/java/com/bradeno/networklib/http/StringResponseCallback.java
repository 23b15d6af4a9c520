/*
 * Delivers a text response to the helper's result listener under its request id. A transport error
 * becomes onFailure with an HttpException, and any HTTP answer becomes onResponse with the status
 * code and the body after processResponse.
 */
package com.bradeno.networklib.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class StringResponseCallback implements Callback {

	final OkRequestHelper requestHelper;

	StringResponseCallback(OkRequestHelper helper) {
		requestHelper = helper;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		if (requestHelper.resultListener != null) {
			requestHelper.resultListener.onFailure(requestHelper.requestId, new HttpException(requestHelper.isNetworkError(e), e.getMessage()));
		}
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		if (requestHelper.resultListener != null) {
			// Only an exact 200 counts as success; 201 or 204 arrive with the flag set to false.
			requestHelper.resultListener.onResponse(requestHelper.requestId, 200 == response.code(), response.code(), requestHelper.processResponse(response.body().string()));
		} else {
			// Without a listener the body is never read, so the response is closed here to release
			// the connection.
			response.close();
		}
	}
}
