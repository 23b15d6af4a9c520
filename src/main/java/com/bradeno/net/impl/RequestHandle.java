package com.bradeno.net.impl;

/**
 * Handle of an asynchronous request; a request that was never sent (offline) has no call.
 */
public class RequestHandle extends DownloadTask {

    public RequestHandle() {
    }

    RequestHandle(okhttp3.Call call) {
        this.call = call;
    }

}
