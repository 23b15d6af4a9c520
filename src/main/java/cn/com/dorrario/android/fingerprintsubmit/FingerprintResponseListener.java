/*
 * Handles the server's JSON answer to a fingerprint submission. It parses the answer into a
 * FingerprintResult and, when a device id is present, stores it with FingerprintStorage, where
 * FRMS later reads it.
 */
package cn.com.dorrario.android.fingerprintsubmit;

import org.json.JSONObject;

import cn.com.dorrario.android.obj.FingerprintResult;
import cn.com.dorrario.android.obj.ex.FingerprintException;
import cn.com.dorrario.android.storage.FingerprintStorage;
import cn.com.dorrario.volley.Response;

/**
 * Stores the device id the server answered; an answer without one is reported as failed.
 */
class FingerprintResponseListener implements Response.Listener<JSONObject> {

    final FingerprintUploader uploader;

    FingerprintResponseListener(FingerprintUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onResponse(JSONObject response) {
        FingerprintResult result = FingerprintResult.fromJson(response);
        // A null or empty id counts as failure: the whole response goes into the RESPONSE_ERROR
        // exception and nothing is stored, so any earlier record stays.
        if (result.getDeviceId() == null || result.getDeviceId().isEmpty()) {
            if (uploader.callback != null) {
                uploader.callback.onFailed(new FingerprintException("RESPONSE_ERROR", String.valueOf(response)));
            }
            return;
        }
        // Uses the uploader's context, which FRMS.init sets before it submits.
        FingerprintStorage.storeFingerprint(uploader.context, result);
    }
}
