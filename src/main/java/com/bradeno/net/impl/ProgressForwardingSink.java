/*
 * Counts bytes as an upload body is written through it and reports the running count to the
 * listener of its ProgressRequestBody, after each chunk has been passed to the wrapped sink.
 */
package com.bradeno.net.impl;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

class ProgressForwardingSink extends ForwardingSink {

    final ProgressRequestBody owner;
    long bytesWritten = 0L;
    long totalBytes = 0L;

    ProgressForwardingSink(ProgressRequestBody owner, Sink delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        try {
            super.write(source, byteCount);
            // The total is read lazily on the first write and then kept; if the length reads as 0,
            // it is asked for again on every write.
            if (totalBytes == 0) {
                //获取contentLength()
                totalBytes = owner.contentLength();
            }
            //增加当前写入的字节数
            bytesWritten += byteCount;
            //回调
            if (owner.listener != null) {
                // done is true only when the count equals the length exactly, for example after
                // writes of 8192, 8192 and 3616 bytes for a 20000-byte body.
                owner.listener.onProgress(bytesWritten, totalBytes, bytesWritten == totalBytes);
            }
        } catch (IOException e) {
            // I/O errors still abort the write, but any other exception, such as one thrown by the
            // listener, is printed and the upload carries on.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
