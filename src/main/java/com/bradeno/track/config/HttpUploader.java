package com.bradeno.track.config;

import android.util.Pair;

import java.util.Map;

/**
 * The app's way to send tracking data: files (a snapshot image) or plain parameters.
 */
public interface HttpUploader {

    void upload(String url, int code, Map<String, Pair<String, String>> files, UploadCallback callback);

    void uploadParams(String url, Map<String, String> params, int code, UploadCallback callback);

    interface UploadCallback {
        void onUploadResult(boolean success, String response);
    }
}
