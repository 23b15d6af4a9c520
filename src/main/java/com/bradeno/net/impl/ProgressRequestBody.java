/*
 * Wraps an OkHttp RequestBody so that the upload bytes pass through a ProgressForwardingSink. That
 * sink reads the listener and the content length from this object. Type and length come straight
 * from the wrapped body.
 */
package com.bradeno.net.impl;

import java.io.IOException;

import com.bradeno.net.listener.ResponseListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    //实际的待包装请求体
    private final RequestBody delegate;
    //进度回调接口
    final ResponseListener listener;
    //包装完成的BufferedSink
    private BufferedSink bufferedSink;

    public ProgressRequestBody(RequestBody delegate, ResponseListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    /**
     * 重写调用实际的请求体的contentLength
     */
    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    /**
     * A new counting sink per call also restarts the byte count at zero, so a body written twice
     * reports progress twice from the start.
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        try {
            // The progress sink is built for each write so it always wraps the current sink.
            bufferedSink = Okio.buffer(wrapSink(sink));

            delegate.writeTo(bufferedSink);
            // Without the flush, bytes still held in the buffer would not reach the counting sink
            // before writeTo returns, and progress would stop short of the total.
            bufferedSink.flush();
        } catch (Exception e) {
            // The error is printed and then rethrown, so the call still fails.
            e.printStackTrace();
            throw e;
        }

    }

    private Sink wrapSink(Sink sink) {
        return new ProgressForwardingSink(this, sink);
    }
}
