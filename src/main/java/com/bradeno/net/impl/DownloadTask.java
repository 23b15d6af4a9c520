package com.bradeno.net.impl;

import okhttp3.Call;

/**
 * A running call that its starter can cancel.
 */
public class DownloadTask {

    Call call;

    public void cancel() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }
}
