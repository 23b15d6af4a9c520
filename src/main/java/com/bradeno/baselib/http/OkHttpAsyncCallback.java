package com.bradeno.baselib.http;

import com.squareup.okhttp.Request;

import java.io.IOException;

/**
 * OKHttpClientUtil 请求的回调（都在主线程）：开始时 onStart；成功时 onSuccess(应答文本)，
 * 失败时 onFailure(原因)；随后都会调用 onMainThread(是否成功, 应答文本或原因, 请求码)。
 * 子类只需覆盖关心的方法。
 */
public abstract class OkHttpAsyncCallback {

	public void onStart() {
	}

	public void onSuccess(Object result) {
	}

	public void onFailure(String reason) {
	}

	public void onProgress(Long amountTransferred, Long total, int percent, int requestCode) {
	}

	public void onMainThread(boolean isSuccess, String response, int requestCode) {
	}

	/** 请求成功（HTTP 2xx）。 */
	void deliverSuccess(String body, int requestCode) {
		onSuccess(body);
		onMainThread(true, body, requestCode);
	}

	/** 请求失败：网络错误时 error 不为 null，HTTP 错误时为 null。 */
	void deliverFailure(Request request, IOException error, String reason, int requestCode) {
		onFailure(reason);
		onMainThread(false, reason, requestCode);
	}
}
