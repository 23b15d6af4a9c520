package com.bradeno.networklib.http.interf;

import com.bradeno.networklib.http.HttpException;

/**
 * Answer of a plain request: the whole body as text, or the reason it failed.
 */
public interface MessageListener {
	void onResponse(int requestId, boolean success, int statusCode, String response);

	void onFailure(int requestId, StatusCode errorCode, HttpException error);
}
