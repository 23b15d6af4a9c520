/*
 * Passes each request to the rest of the chain unchanged and returns the response as it comes. It
 * reads the printLog flag of an OkRequestHelper tag before and after the call.
 */
package com.bradeno.networklib.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class RequestTagInterceptor implements Interceptor {

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();

		if (request.tag() instanceof OkRequestHelper && request.tag() != null ) {
			if (((OkRequestHelper) request.tag()).printLog) {
			}
		}
		Response response = chain.proceed(chain.request());
		if (request.tag() instanceof OkRequestHelper && request.tag() != null) {
			if (((OkRequestHelper) request.tag()).printLog) {
			}
		}
		return response;
	}
}
