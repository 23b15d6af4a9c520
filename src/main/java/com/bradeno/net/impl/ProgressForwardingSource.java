/*
 * Counts bytes as a download body is read through it and reports the running count to the listener
 * of its ProgressResponseBody.
 */
package com.bradeno.net.impl;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressForwardingSource extends ForwardingSource {

    final ProgressResponseBody owner;
    long totalRead = 0L;

    ProgressForwardingSource(ProgressResponseBody owner, Source delegate) {
        super(delegate);
        this.owner = owner;
    }

    /**
     * 复写实现方法
     *
     * @param sink      Buffer
     * @param byteCount long
     * @return long
     * @throws IOException
     */
    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount); //这边可能是-1或者0
        // At end of stream the read returns -1, which must not be subtracted from the count.
        totalRead += bytesRead == -1 ? 0 : bytesRead;
        if (owner.listener != null) {
            // done is signalled only by the read that hits end of stream, one call after the last
            // bytes arrive. The length is read from the wrapped body on every call.
            owner.listener.onProgress(totalRead, owner.delegate.contentLength(), bytesRead == -1);
        }
        return bytesRead;
    }

}
