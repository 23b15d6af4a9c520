/*
 * Counts bytes read from a response body's source and, after every read, reports the running total
 * and the body's declared length to that body's DownloadListener under its request id.
 */
package com.bradeno.networklib.http;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class DownloadProgressSource extends ForwardingSource {
	final ProgressBodies.DownloadProgressResponseBody downloadBody;
	long bytesRead = 0;

	DownloadProgressSource(ProgressBodies.DownloadProgressResponseBody responseBody, Source delegate) {
		super(delegate);
		downloadBody = responseBody;
	}

	@Override
	public long read(Buffer sink, long byteCount) throws IOException {
		long read = super.read(sink, byteCount);
		// End of stream returns -1, which adds nothing, so the last call repeats the final total.
		bytesRead += read != -1 ? read : 0;
		if (downloadBody.listener != null) {
			downloadBody.listener.onProgress(downloadBody.requestId, bytesRead, downloadBody.body.contentLength());
		}
		return read;
	}
}
