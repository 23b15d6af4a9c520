/*
 * Turns a Volley error from a fingerprint submission into a FingerprintException with code
 * NETWORK_ERROR2 and passes it to the uploader's callback when one is set.
 */
package cn.com.dorrario.android.fingerprintsubmit;

import cn.com.dorrario.android.obj.ex.FingerprintException;
import cn.com.dorrario.volley.Response;
import cn.com.dorrario.volley.VolleyError;

class FingerprintErrorListener implements Response.ErrorListener {

    final FingerprintUploader uploader;

    FingerprintErrorListener(FingerprintUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (uploader.callback != null) {
            // String.valueOf turns a null error message into the text "null".
            uploader.callback.onFailed(new FingerprintException("NETWORK_ERROR2", String.valueOf(error.getMessage())));
        }
    }
}
