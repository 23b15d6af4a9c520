/*
 * Relays download events from the network layer to a caller's DownloadListener on the Handler's
 * thread, recording each outcome with the tracker first. HttpClient.downloadAsync builds one per
 * request with a main-looper Handler and the request start time. Each event wraps its arguments in
 * a small Runnable, which reads back this object's callback when it runs.
 */
package com.bradeno.http;

import android.os.Handler;

import com.bradeno.net.listener.DownloadListener;
import com.bradeno.tracker.TrackerConfig;

import java.io.File;
import java.util.Map;

class DownloadCallback implements DownloadListener {
    final DownloadListener callback;
    final boolean needContentType;
    final String url;
    final Handler handler;
    /**
     * Wall-clock millis when the request was issued; each tracker record pairs it with the time
     * the event arrives.
     */
    final long startTime;
    final Map params;
    final HttpClient client;

    DownloadCallback(HttpClient client, String url, Map params, boolean needContentType, long startTime,
                     Handler handler, DownloadListener callback) {
        this.client = client;
        this.url = url;
        this.params = params;
        this.needContentType = needContentType;
        this.startTime = startTime;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int requestId, int errorCode, File response) {
        // The operation label joins the flag's text, e.g. "asyncDownLoadtrue"; a null file is
        // logged with a placeholder message instead of a file name.
        TrackerConfig.recordHttpWithParams(this.url, this.params, null, "asyncDownLoad" + this.needContentType,
                this.startTime, System.currentTimeMillis(), errorCode,
                response == null ? "file is null" : response.getName(), null);
        this.handler.post(new DownloadFileTask(this, requestId, errorCode, response));
    }

    @Override
    public void onError(int requestId, int errorCode, String response) {
        TrackerConfig.recordHttpWithParams(this.url, this.params, null, "asyncDownLoad" + this.needContentType,
                this.startTime, System.currentTimeMillis(), errorCode, response, null);
        this.handler.post(new DownloadStringTask(this, requestId, errorCode, response));
    }

    @Override
    public void onFailure(int requestId, Exception e) {
        // Failures carry no HTTP code, so -1 is logged along with the exception.
        TrackerConfig.recordHttpWithParams(this.url, this.params, null, "asyncDownLoad" + this.needContentType,
                this.startTime, System.currentTimeMillis(), -1, null, e);
        this.handler.post(new DownloadFailureTask(this, requestId, e));
    }

    @Override
    public void onProgress(long current, long total, boolean done) {
        // Progress is forwarded without a tracker record.
        this.handler.post(new DownloadProgressTask(this, current, total, done));
    }
}
