package com.bradeno.networklib.http;

import com.bradeno.networklib.http.interf.StatusCode;

/**
 * A failed request: either a local reason (StatusCode) or the HTTP status of the answer.
 */
public class HttpException extends Exception {

	private final StatusCode statusCode;
	private final int httpCode;

	public HttpException(StatusCode statusCode, String message) {
		super(message);
		this.statusCode = statusCode;
		this.httpCode = -1;
	}

	public HttpException(int httpCode, String message) {
		super(message);
		this.statusCode = StatusCode.ERROR_HTTP;
		this.httpCode = httpCode;
	}

	public StatusCode getStatusCode() {
		return statusCode;
	}

	public int getHttpCode() {
		return httpCode;
	}
}
