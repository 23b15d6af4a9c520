/*
 * Fails a call at once when OkRequestHelper's network state reports no network. Otherwise it runs
 * the rest of the chain and turns any exception thrown there into a plain IOException.
 */
package com.bradeno.networklib.http;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class NetworkCheckInterceptor implements Interceptor {

	@Override
	public Response intercept(Chain chain) throws IOException {

		// 无网络时直接失败
		if (OkRequestHelper.netState == OkRequestHelper.NetState.NET_NO) {
			throw new ConnectException("ENETUNREACH");
		}

		Request request = chain.request();

		long t1 = System.nanoTime();

		if (request.tag() instanceof OkRequestHelper && request.tag() != null) {
			OkRequestHelper helper = (OkRequestHelper) request.tag();
		}

		Response response;
		try {
			response = chain.proceed(request);
		} catch (Exception exception) {
			exception.printStackTrace();
			// Only the message is kept, so callers see an IOException without the original type or
			// cause.
			throw new IOException(exception.getMessage());
		}
		long t2 = System.nanoTime();
		return response;
	}
}
