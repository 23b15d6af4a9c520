/*
 * Every public method first builds an OkHttp Request and then calls enqueue. enqueue posts
 * onStart, runs the call, and posts deliverSuccess or routes errors through fail, all on the main
 * thread. A bad URL or an upload with no usable file fails before anything is sent, and then
 * onStart is never called. client and debug are static, so init changes them for every later call.
 */
package com.bradeno.baselib.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bradeno.baselib.utils.LogUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 基于 OkHttp 的异步请求：GET 把参数拼进查询串，POST 以表单、JSON 或多部分文件提交；
 * 结果在主线程交给 OkHttpAsyncCallback（回调为 null 时只发送不处理结果）。
 */
public class OKHttpClientUtil {

	private static final String TAG = "OKHttpClientUtil";
	/**
	 * JSON bodies carry UTF-8 JSON text; STREAM is the content type of each uploaded file part.
	 */
	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	private static final MediaType STREAM = MediaType.parse("application/octet-stream");

	/**
	 * The default client retries on connection failure; init replaces it.
	 */
	private static OkHttpClient client = newClient(true);
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	private static boolean debug = false;

	/**
	 * 15 s to connect, 30 s each for reads and writes. retryOnFailure decides whether OkHttp
	 * retries after a failed connection attempt.
	 */
	private static OkHttpClient newClient(boolean retryOnFailure) {
		OkHttpClient c = new OkHttpClient();
		c.setConnectTimeout(15, TimeUnit.SECONDS);
		c.setReadTimeout(30, TimeUnit.SECONDS);
		c.setWriteTimeout(30, TimeUnit.SECONDS);
		c.setRetryOnConnectionFailure(retryOnFailure);
		return c;
	}

	/** retryOnFailure：连接失败时是否重试；debug：是否记录请求与应答。 */
	public static void init(Context context, boolean retryOnFailure, boolean debugLog) {
		// Calls already queued keep the old client; only calls made after this use the new
		// settings.
		client = newClient(retryOnFailure);
		debug = debugLog;
	}

	public static void getEnQueue(String url, int requestCode, OkHttpAsyncCallback callback, Map<String, String> params) {
		// HttpUrl.parse returns null for text it cannot parse or a scheme other than http or
		// https. The caller then gets reason "地址无效: " plus the URL, with null request and error.
		HttpUrl base = HttpUrl.parse(url);
		if (base == null) {
			fail(callback, null, null, "地址无效: " + url, requestCode);
			return;
		}
		HttpUrl.Builder builder = base.newBuilder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				// Null values become empty parameters, so the entry ("page", null) is sent as
				// "page=".
				builder.addQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
			}
		}
		enqueue(new Request.Builder().url(builder.build()).get().build(), requestCode, callback);
	}

	public static void postEnQueue(String url, int requestCode, OkHttpAsyncCallback callback, Map<String, String> params) {
		FormEncodingBuilder form = new FormEncodingBuilder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
			}
		}
		// The form is built before the URL is checked, and a bad URL then fails the same way as in
		// getEnQueue.
		Request request = buildPost(url, form.build(), null);
		if (request == null) {
			fail(callback, null, null, "地址无效: " + url, requestCode);
			return;
		}
		enqueue(request, requestCode, callback);
	}

	/** 以 JSON 提交；tag 作为请求标记，description 只用于日志。 */
	public static void postJsonEnQueue(String url, int requestCode, String description, OkHttpAsyncCallback callback,
			JSONObject json, String tag) {
		// description appears only in this debug log line and never in the request.
		if (debug) {
			LogUtil.d(TAG, description + " -> " + url);
		}
		// A null json sends the body "{}".
		Request request = buildPost(url, RequestBody.create(JSON, json == null ? "{}" : json.toString()), tag);
		if (request == null) {
			fail(callback, null, null, "地址无效: " + url, requestCode);
			return;
		}
		enqueue(request, requestCode, callback);
	}

	/** 多部分上传文件（字段名 file），headers 中的各项作为请求头发送。 */
	public static void postSquareMessageEnQueue(int requestCode, String url, Map<String, String> headers, String[] files,
			OkHttpAsyncCallback callback) {
		MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
		int parts = 0;
		if (files != null) {
			for (String path : files) {
				File file = path == null ? null : new File(path);
				// Null paths, missing files and directories are skipped without error. For
				// example, {"/a.jpg", null, "/none"}, where only /a.jpg exists, gives one part.
				if (file != null && file.isFile()) {
					// Every part uses the field name "file" and the file's own name as its
					// filename.
					multipart.addFormDataPart("file", file.getName(), RequestBody.create(STREAM, file));
					parts++;
				}
			}
		}
		// File checks come before the URL check, so with no usable file the reason is "没有可上传的文件"
		// even when the URL is also bad.
		if (parts == 0) {
			fail(callback, null, null, "没有可上传的文件", requestCode);
			return;
		}
		HttpUrl httpUrl = HttpUrl.parse(url);
		if (httpUrl == null) {
			fail(callback, null, null, "地址无效: " + url, requestCode);
			return;
		}
		Request.Builder builder = new Request.Builder().url(httpUrl).post(multipart.build());
		if (headers != null) {
			for (Map.Entry<String, String> e : headers.entrySet()) {
				// header replaces any earlier value for the same name, and a null value is sent as
				// an empty header.
				builder.header(e.getKey(), e.getValue() == null ? "" : e.getValue());
			}
		}
		enqueue(builder.build(), requestCode, callback);
	}

	/** 记录性质的 GET 请求，不关心结果。 */
	public static void getActivitiesRequestEqueue(String url, Map<String, String> params) {
		// With requestCode 0 and no callback, success and HTTP errors are dropped silently.
		// Network failures are still logged through LogUtil.e.
		getEnQueue(url, 0, null, params);
	}

	/**
	 * Returns null for an unusable URL; each caller turns that into a failure. tag is attached
	 * only when non-null.
	 */
	private static Request buildPost(String url, RequestBody body, Object tag) {
		HttpUrl httpUrl = HttpUrl.parse(url);
		if (httpUrl == null) {
			return null;
		}
		Request.Builder builder = new Request.Builder().url(httpUrl).post(body);
		if (tag != null) {
			builder.tag(tag);
		}
		return builder.build();
	}

	private static void enqueue(final Request request, final int requestCode, final OkHttpAsyncCallback callback) {
		if (callback != null) {
			// Posted before the call is enqueued, so onStart runs on the main thread ahead of the
			// result posts.
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callback.onStart();
				}
			});
		}
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Request req, IOException e) {
				LogUtil.e(TAG, request.urlString() + " failed: " + e.getMessage());
				// e.getMessage() can be null, and the reason then falls back to "网络异常".
				fail(callback, req, e, e.getMessage() == null ? "网络异常" : e.getMessage(), requestCode);
			}

			@Override
			public void onResponse(Response response) throws IOException {
				final String body;
				try {
					body = response.body() == null ? "" : response.body().string();
				} catch (IOException e) {
					// A failed body read goes through the same onFailure path, so it is logged and
					// reported like a network failure.
					onFailure(request, e);
					return;
				}
				if (debug) {
					LogUtil.d(TAG, request.urlString() + " -> " + response.code() + " " + body);
				}
				// A non-2xx status fails with a null error and a reason naming the code; for
				// example, a 500 gives "服务器异常(500)". The body is logged only in debug mode.
				if (!response.isSuccessful()) {
					fail(callback, request, null, "服务器异常(" + response.code() + ")", requestCode);
					return;
				}
				if (callback != null) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.deliverSuccess(body, requestCode);
						}
					});
				}
			}
		});
	}

	/**
	 * Failures found before sending pass null request and error, network failures pass both, and
	 * HTTP status failures pass only the request. With a null callback nothing is posted.
	 */
	private static void fail(final OkHttpAsyncCallback callback, final Request request, final IOException error,
			final String reason, final int requestCode) {
		if (callback == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.deliverFailure(request, error, reason, requestCode);
			}
		});
	}
}
