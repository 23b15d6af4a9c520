/*
 * Each instance holds one URL and method. sendRequest builds an OkHttp request from them plus
 * name-value pairs and runs it on OkHttp's threads. Results come back to the main thread through
 * post. setUrl must run before sendRequest, otherwise the request fails at once. Instances share
 * one static OkHttpClient but each has its own main-looper Handler.
 */
package com.bradeno.baselib.http;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.apache.http.message.BasicNameValuePair;

import java.io.IOException;

/**
 * 以名值对为参数的单个请求：setUrl/setMethod 后 sendRequest 异步发送（GET 参数进查询串，
 * POST 以表单提交），开始、成功（应答文本）与失败（异常）都在主线程交给 RequestCallback，
 * requestObject 为发出的请求。
 */
public class HttpRequest {

	/**
	 * Shared by every HttpRequest, so all of them use one connection pool and default client
	 * settings.
	 */
	private static final OkHttpClient client = new OkHttpClient();
	/**
	 * Bound to the main looper explicitly, so an instance can be created on any thread and still
	 * deliver callbacks on the main thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private String url;
	/**
	 * Any method other than POST, in any letter case, is sent as GET, so setMethod("PUT") produces
	 * a GET request.
	 */
	private String method = "GET";

	public void setUrl(String url) {
		this.url = url;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void sendRequest(final HttpCallbacks.RequestCallback callback, final int requestCode,
			BasicNameValuePair... params) {
		// A null or unparsable URL skips onRequestStart and goes straight to onRequestFailed with
		// a null request.
		HttpUrl base = url == null ? null : HttpUrl.parse(url);
		if (base == null) {
			post(callback, requestCode, null, null, new IOException("invalid url: " + url));
			return;
		}
		Request.Builder builder = new Request.Builder();
		if ("POST".equalsIgnoreCase(method)) {
			FormEncodingBuilder form = new FormEncodingBuilder();
			for (BasicNameValuePair p : params) {
				// Null values are sent as empty strings; for example, the pair (name, null)
				// becomes "name=".
				form.add(p.getName(), p.getValue() == null ? "" : p.getValue());
			}
			builder.url(base).post(form.build());
		} else {
			HttpUrl.Builder query = base.newBuilder();
			for (BasicNameValuePair p : params) {
				query.addQueryParameter(p.getName(), p.getValue() == null ? "" : p.getValue());
			}
			builder.url(query.build()).get();
		}
		final Request request = builder.build();
		// Start is posted before the call is enqueued. Success and failure are later posts to the
		// same main-thread queue, so the start callback runs ahead of them.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onRequestStart(requestCode, request);
				}
			}
		});
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Request req, IOException e) {
				post(callback, requestCode, request, null, e);
			}

			@Override
			public void onResponse(Response response) throws IOException {
				String body;
				try {
					// The body is read before the status is checked, so error responses are
					// consumed too. A read error is reported as a failure.
					body = response.body() == null ? "" : response.body().string();
				} catch (IOException e) {
					post(callback, requestCode, request, null, e);
					return;
				}
				if (response.isSuccessful()) {
					post(callback, requestCode, request, body, null);
				} else {
					// Any non-2xx status becomes a failure carrying only the code; for example, a
					// 404 gives IOException("HTTP 404") and the body text is dropped.
					post(callback, requestCode, request, null, new IOException("HTTP " + response.code()));
				}
			}
		});
	}

	/**
	 * A null error selects success with the body; otherwise failure with the exception. With a
	 * null callback nothing is posted.
	 */
	private void post(final HttpCallbacks.RequestCallback callback, final int requestCode, final Request request,
			final String body, final Exception error) {
		if (callback == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (error == null) {
					callback.onRequestSuccess(requestCode, request, body);
				} else {
					callback.onRequestFailed(requestCode, request, error);
				}
			}
		});
	}
}
