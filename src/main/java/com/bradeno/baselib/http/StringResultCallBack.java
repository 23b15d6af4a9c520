/*
 * Narrows the base callback to two abstract hooks. Both delivery methods are overridden, so a
 * success reaches only onStringResultSuccess and a failure only onStringResultError, and
 * onSuccess, onFailure and onMainThread are not called for this type.
 */
package com.bradeno.baselib.http;

import com.squareup.okhttp.Request;

import java.io.IOException;

/**
 * 只关心应答文本的回调：成功给出应答文本，失败给出请求与异常（HTTP 错误码也包装为 IOException）。
 */
public abstract class StringResultCallBack extends OkHttpAsyncCallback {

	public abstract void onStringResultSuccess(String result);

	public abstract void onStringResultError(Request request, IOException e);

	@Override
	void deliverSuccess(String body, int requestCode) {
		onStringResultSuccess(body);
	}

	@Override
	void deliverFailure(Request request, IOException error, String reason, int requestCode) {
		// An HTTP error arrives with error null, so its reason text becomes the message of a new
		// IOException; a network error is passed through as it is.
		onStringResultError(request, error != null ? error : new IOException(reason));
	}
}
