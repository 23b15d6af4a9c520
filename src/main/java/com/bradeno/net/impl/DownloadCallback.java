/*
 * Copies the body of a successful OkHttp download response to disk and reports the outcome to a
 * DownloadListener. The target is given twice: as a path, which is opened for writing, and as a
 * File. The File gives the resume offset, is handed to onSuccess and is deleted when the server
 * answers with an HTTP error. A resumed request appends only when the reply is 206; any other
 * success code rewrites the file from zero. Transport failures go to the listener and to
 * ErrorReporter.
 */
package com.bradeno.net.impl;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;

import com.bradeno.baselib.utils.ErrorReporter;
import com.bradeno.net.listener.DownloadListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DownloadCallback implements Callback {

    final DownloadListener listener;
    final int requestId;
    final String url;
    final File file;
    final String destPath;
    final boolean resume;
    final NetManager owner;

    DownloadCallback(NetManager owner, DownloadListener listener, int requestId, String url, String destPath, boolean resume, File file) {
        this.owner = owner;
        this.listener = listener;
        this.requestId = requestId;
        this.url = url;
        this.destPath = destPath;
        this.resume = resume;
        this.file = file;
    }

    /**
     * The error report is sent only when a listener is present, so with no listener a failure is
     * dropped without a trace.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        if (listener != null) {
            listener.onFailure(requestId, e);
            HashMap<String, String> extra = new HashMap<>();
            extra.put("url", url);
            extra.put("keepAlive", "true");
            ErrorReporter.report(owner.context, 44471, extra, e);
        }
    }

    /**
     * A null response does nothing, and no listener method is called for it.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response != null) {
            if (response.isSuccessful()) {
                BufferedInputStream is = null;
                RandomAccessFile raf = null;
                try {
                    is = new BufferedInputStream(response.body().byteStream());
                    // Opening in "rw" mode creates the file if it is missing and keeps any
                    // existing bytes until the branch below decides between seeking and
                    // truncating.
                    raf = new RandomAccessFile(destPath, "rw");

                    // Only a 206 partial reply seeks to the end. Any other success code empties
                    // the file and writes from offset 0. The seek uses file's length, so file and
                    // destPath must name the same file for the append to line up.
                    if (resume && response.code() == 206) {
                        raf.seek(file.length());
                    } else {
                        raf.setLength(0);
                    }
                    byte[] data = new byte[8192];
                    int len = 0;
                    long totalSize = 0;
                    if (resume) {
                        // This runs after the seek or truncate, so raf.length() is the number of
                        // bytes already on disk: 400 kept bytes plus a 600-byte 206 body gives
                        // 1000. After truncation it is 0 and the total is just the body length. An
                        // unknown body length (-1) leaves the total below the written size, so
                        // done never becomes true.
                        totalSize = response.body().contentLength() + raf.length();
                    }
                    while ((len = is.read(data, 0, data.length)) != -1) {
                        raf.write(data, 0, len);

                        // Progress is reported only for resumed requests; a plain download gets
                        // onSuccess alone.
                        if (resume && listener != null) {
                            listener.onProgress(raf.length(), totalSize, raf.length() == totalSize);
                        }
                    }
                    if (listener != null) {
                        // The listener receives the File field, not destPath.
                        listener.onSuccess(requestId, response.code(), file);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onFailure(requestId, new Exception("destPath permission denied!"));
                    }
                } finally {
                    if (raf != null) {
                        raf.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                }
            } else {
                // The file is deleted even when no listener is set, so a later resume finds length
                // 0 and starts from the beginning.
                if (file.exists()) {
                    file.delete();
                }
                if (listener != null) {
                    listener.onError(requestId, response.code(), response.body().string());
                }
            }
        }
    }

}
