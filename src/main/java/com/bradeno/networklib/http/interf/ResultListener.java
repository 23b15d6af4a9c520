package com.bradeno.networklib.http.interf;

import com.bradeno.networklib.http.HttpException;

/**
 * Answer of an upload, with the progress of the bytes sent.
 */
public interface ResultListener {
	void onProgress(int requestId, long currentLength, long totalLength);

	void onResponse(int requestId, boolean success, int statusCode, String response);

	void onFailure(int requestId, HttpException error);
}
