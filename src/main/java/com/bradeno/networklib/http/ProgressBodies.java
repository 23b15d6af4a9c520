/*
 * Wraps OkHttp request and response bodies so that the bytes moving through them are counted and
 * reported to listeners together with a request id. The upload body delegates its type and length
 * to the wrapped body and routes writeTo through an UploadProgressSink. The download body
 * delegates in the same way and serves its source through a single DownloadProgressSource, created
 * once.
 */
package com.bradeno.networklib.http;

import com.bradeno.networklib.http.interf.DownloadListener;
import com.bradeno.networklib.http.interf.ResultListener;
import com.bradeno.networklib.http.interf.StatusCode;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

public class ProgressBodies {

	public static class UploadProgressRequestBody extends RequestBody {

		private final RequestBody body;
		final ResultListener listener;
		final int requestId;
		/**
		 * Holds the counting sink from the latest writeTo call.
		 */
		private BufferedSink uploadSink;

		public UploadProgressRequestBody(int requestId, RequestBody body, ResultListener listener) {
			this.requestId = requestId;
			this.body = body;
			this.listener = listener;
		}

		@Override
		public MediaType contentType() {
			return body.contentType();
		}

		@Override
		public void writeTo(BufferedSink sink) throws IOException {
			try {
				// A new counting sink is built on each writeTo, wrapping the sink passed to this call.
				uploadSink = Okio.buffer(wrapSink(sink));
				// Because the counter lives in that sink, progress starts again from zero if the
				// body is written a second time.
				body.writeTo(uploadSink);
				// Flush so the bytes still held by the buffered wrapper reach the real sink, and
				// are counted, before writeTo returns.
				uploadSink.flush();
			} catch (IOException e) {
				e.printStackTrace();
				// The error is printed and then rethrown, so OkHttp still fails the call.
				throw e;
			}

		}

		@Override
		public long contentLength() throws IOException {
			return body.contentLength();
		}

		private Sink wrapSink(Sink sink) {
			return new UploadProgressSink(this, sink);
		}
	}

	public static class DownloadProgressResponseBody extends ResponseBody {

		final ResponseBody body;
		final int requestId;
		final DownloadListener listener;
		private BufferedSource downloadSource;

		public DownloadProgressResponseBody(int requestId, ResponseBody responseBody, DownloadListener progressListener) {
			this.requestId = requestId;
			body = responseBody;
			listener = progressListener;
		}

		@Override
		public MediaType contentType() {
			return body.contentType();
		}

		@Override
		public long contentLength() {
			return body.contentLength();
		}

		@Override
		public BufferedSource source() {
			// The wrapped source is built once and cached, so every caller reads through the same
			// buffer and the same running byte count.
			if (downloadSource == null) {
				downloadSource = Okio.buffer(wrapSource(body.source()));
			}
			return downloadSource;
		}

		private Source wrapSource(Source source) {
			return new DownloadProgressSource(this, source);
		}
	}

	public interface ProgressCallback {
		void onProgress(long currentLength, long totalLength, boolean done);
		void onFailed(int requestId, StatusCode errorCode, String errorMessage);
	}
}
