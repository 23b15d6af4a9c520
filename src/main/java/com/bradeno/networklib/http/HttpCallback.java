/*
 * Receives each request's id with either its response text or the exception that ended it.
 */
package com.bradeno.networklib.http;

public interface HttpCallback {
	void onSuccess(int requestId, String responseStr);
	void onError(int requestId, Exception result);
}
