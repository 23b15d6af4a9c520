/*
 * Adapts the HTTP client's string listener to the tracking upload callback for parameter uploads.
 * Success passes true with the response body. An error result passes false with the error text,
 * and a thrown failure passes false with the exception's message.
 */
package com.bradeno.tradedriver.common.bridge;

import com.bradeno.net.listener.SimpleResponseListener;
import com.bradeno.track.config.HttpUploader;

import okhttp3.Headers;

class StringResponseCallback implements SimpleResponseListener<String> {
    final TrackUploader uploader;
    final HttpUploader.UploadCallback callback;

    StringResponseCallback(TrackUploader uploader, HttpUploader.UploadCallback callback) {
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int what, int codeRes, String response, Headers heads) {
        this.callback.onUploadResult(true, response);
    }

    @Override
    public void onError(int what, int codeRes, String errorMsg) {
        this.callback.onUploadResult(false, errorMsg);
    }

    @Override
    public void onFailure(int pWhat, Exception pException) {
        this.callback.onUploadResult(false, pException.getMessage());
    }
}
