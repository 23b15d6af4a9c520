/*
 * Volley JSON request for one fingerprint submission, tied to the uploader whose listeners handle
 * its answer.
 */
package cn.com.dorrario.android.fingerprintsubmit;

import org.json.JSONObject;

import cn.com.dorrario.volley.toolbox.JsonObjectRequest;

/**
 * The submission of one fingerprint.
 */
class FingerprintRequest extends JsonObjectRequest {

    final FingerprintUploader uploader;

    FingerprintRequest(FingerprintUploader uploader, int method, String url, JSONObject body,
                       FingerprintResponseListener listener, FingerprintErrorListener errorListener) {
        // Method, url and body go to JsonObjectRequest unchanged.
        super(method, url, body, listener, errorListener);
        this.uploader = uploader;
    }
}
