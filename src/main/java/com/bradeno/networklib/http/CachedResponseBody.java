/*
 * Wraps a cached source as a ResponseBody whose content type is null and whose length is -1,
 * meaning unknown.
 */
package com.bradeno.networklib.http;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

final class CachedResponseBody extends ResponseBody{
	final BufferedSource source;
	
	CachedResponseBody(BufferedSource source){
		this.source = source;
	}
	
	@Override
	public MediaType contentType() {
		return null;
	}

	@Override
	public long contentLength() {
		return -1;
	}

	@Override
	public BufferedSource source() {
		return source;
	}

}
