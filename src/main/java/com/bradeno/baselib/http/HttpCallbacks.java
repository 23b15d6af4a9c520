/*
 * Holds the RequestCallback interface that HttpRequest drives: a start call, then either success
 * with the response text or failure with the exception.
 */
package com.bradeno.baselib.http;

/**
 * HttpRequest 的回调接口（在主线程调用）。
 */
public class HttpCallbacks {

	public interface RequestCallback {
		void onRequestStart(int requestCode, Object requestObject);

		void onRequestSuccess(int requestCode, Object requestObject, Object responseObject);

		void onRequestFailed(int requestCode, Object requestObject, Object exceptionObject);
	}
}
