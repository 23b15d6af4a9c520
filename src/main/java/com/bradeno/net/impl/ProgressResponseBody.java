/*
 * Wraps an OkHttp ResponseBody so that reading it goes through a ProgressForwardingSource, which
 * calls the DownloadListener as bytes arrive. Type and length are taken from the wrapped body. The
 * counting source reads the listener and the wrapped body directly from this object's fields.
 */
package com.bradeno.net.impl;

import com.bradeno.net.listener.DownloadListener;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    //实际的待包装响应体
    final ResponseBody delegate;
    //进度回调接口
    final DownloadListener listener;
    //包装完成的BufferedSource
    private BufferedSource bufferedSource;

    /**
     * 构造函数，赋值
     *
     * @param delegate 待包装的响应体
     * @param listener 回调接口
     */
    public ProgressResponseBody(ResponseBody delegate, DownloadListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    /**
     * 重写调用实际的响应体的contentType
     *
     * @return MediaType
     */
    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    /**
     * 重写调用实际的响应体的contentLength
     *
     * @return contentLength
     */
    @Override
    public long contentLength() {
        // This returns the wrapped body's value, which is -1 when the length is unknown; the
        // progress listener then receives -1 as the length.
        return delegate.contentLength();
    }

    /**
     * 重写进行包装source，使其可以得到通知
     *
     * @return BufferedSource
     */
    @Override
    public BufferedSource source() {
        // The wrapped source is built once and cached, so repeated source() calls share one byte
        // counter and one underlying stream.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(delegate.source()));
        }
        return bufferedSource;
    }

    /**
     * 包装
     *
     * @param source 实际source
     * @return Source
     */
    private Source wrapSource(Source source) {
        return new ProgressForwardingSource(this, source);
    }

}
