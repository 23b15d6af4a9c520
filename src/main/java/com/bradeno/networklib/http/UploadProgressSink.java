/*
 * Counts bytes written into a request body's sink and, after each write, reports the running count
 * and the body's content length to that body's result listener.
 */
package com.bradeno.networklib.http;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

class UploadProgressSink extends ForwardingSink {

	final ProgressBodies.UploadProgressRequestBody uploadBody;
	long bytesWritten = 0;
	long totalBytes = 0;

	UploadProgressSink(ProgressBodies.UploadProgressRequestBody requestBody, Sink delegate) {
		super(delegate);
		uploadBody = requestBody;
	}

	@Override
	public void write(Buffer source, long byteCount) throws IOException {
		try {
			super.write(source, byteCount);
			// The total is fetched on the first write and fetched again on later writes while it
			// is still 0.
			if (totalBytes == 0) {
				totalBytes = uploadBody.contentLength();
			}
			bytesWritten += byteCount;
			if (uploadBody.listener != null) {
				uploadBody.listener.onProgress(uploadBody.requestId, bytesWritten, totalBytes);
			}
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
