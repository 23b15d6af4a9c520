/*
 * Reads a response body from the network source while copying each chunk into a cache sink, and
 * closes that sink at end of stream, which lets a wrapping sink commit. After each read the helper
 * receives the sink buffer's pending bytes as text when they are under 1 MiB.
 */
package com.bradeno.networklib.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

final class CacheTeeSource implements Source {
		final BufferedSource source;
		final BufferedSink sink;
		final OkRequestHelper helper;
		boolean closed;
		
		CacheTeeSource(BufferedSource source,BufferedSink sink,OkRequestHelper helper){
			this.source = source;
			this.sink = sink;
			this.helper = helper;
		}
		
		@Override
		public long read(Buffer buffer, long byteCount) throws IOException {
			long bytesRead;
			try {
				bytesRead = source.read(buffer, byteCount);
			} catch(IOException e) {
				if(!closed)
					closed = true;
				throw e;
			}
				
			if (bytesRead == -1) {
				if (!closed) {
					closed = true;
					sink.close();
				}
				return -1;
			}

			// The newest bytesRead bytes sit at the end of the caller's buffer, so only that tail
			// is copied into the sink buffer.
			buffer.copyTo(sink.buffer(), buffer.size() - bytesRead, bytesRead);
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			sink.buffer().copyTo(outStream);
			// 1024 * 1024 is 1,048,576 bytes; larger pending content is not passed to the helper.
			if(outStream.size() < 1024 * 1024){
				try{
					helper.onResponseContent(outStream.toString());
				} catch(Exception e){
					e.printStackTrace();
				}
			}
			
			sink.emitCompleteSegments();
			return bytesRead;
		}

		@Override
		public Timeout timeout() {
			return source.timeout();
		}

		@Override
		public void close() throws IOException {
			if (!closed && !Util.discard(this, 100, TimeUnit.MILLISECONDS)) {
				closed = true;
			}
			source.close();
		}
	}
