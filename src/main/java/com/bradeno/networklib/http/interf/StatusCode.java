package com.bradeno.networklib.http.interf;

/**
 * Why a request failed before a usable answer arrived.
 */
public enum StatusCode {
	ERROR_NETWORK_UNAVAILABLE,
	ERROR_TIMEOUT,
	ERROR_PERMISSION_DENIED,
	ERROR_HTTP,
	ERROR_UNKNOWN
}
