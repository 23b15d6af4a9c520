/*
 * Sends a device fingerprint payload to the server as a JSON POST through a lazily created request
 * queue. A caller sets the context and, optionally, the callback on the shared instance before
 * calling submitFingerprint. The context must be set before the first submission, because that is
 * when the queue is built. Replies go to FingerprintResponseListener and FingerprintErrorListener,
 * which both receive this uploader. Timeout and retry settings come from the current FRMS policy
 * when there is one.
 */
package cn.com.dorrario.android.fingerprintsubmit;

import android.content.Context;

import cn.com.dorrario.android.configuration.BSPolicy;
import cn.com.dorrario.android.fingerprint.FRMS;
import cn.com.dorrario.android.fingerprint.FingerCallBack;
import cn.com.dorrario.android.obj.FingerprintPayload;
import cn.com.dorrario.android.obj.ex.FingerprintException;
import cn.com.dorrario.android.utilities.ApiConfig;
import cn.com.dorrario.android.utilities.DebugLog;
import cn.com.dorrario.volley.DefaultRetryPolicy;
import cn.com.dorrario.volley.Request;
import cn.com.dorrario.volley.RequestQueue;
import cn.com.dorrario.volley.toolbox.JsonObjectRequest;
import cn.com.dorrario.volley.toolbox.Volley;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
public class FingerprintUploader {
    Context context;
    FingerCallBack callback;
    private RequestQueue requestQueue;

    /**
     * Returns the shared instance kept in UploaderHolder.instance, so context and callback set
     * through it persist across calls.
     */
    public static FingerprintUploader getInstance() {
        return UploaderHolder.instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCallBack(FingerCallBack callback) {
        this.callback = callback;
    }

    /**
     * Queues one POST to ApiConfig.serverUrl and returns at once. Setup failures are reported only
     * through the callback, and only if a callback is set.
     */
    public void submitFingerprint(FingerprintPayload payload) {
        try {
            // The queue is built once from the application context and reused by later
            // submissions.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            }

            // If no queue was obtained, nothing is sent and the callback, when present, receives a
            // NETWORK_ERROR1 failure.
            if (requestQueue == null) {
                if (callback != null) {
                    callback.onFailed(new FingerprintException("NETWORK_ERROR1", ""));
                }
            } else {
                // clear cached responses
                requestQueue.getCache().clear();

                // log the payload
                JSONObject jsonObject = FingerprintPayload.toJson(payload);
                // The payload is converted to JSON once here for logging and again for the request
                // body, so the logged object is not the one sent.
                DebugLog.debug(jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString());

                JsonObjectRequest request = new FingerprintRequest(
                        this,
                        Request.Method.POST,
                        ApiConfig.serverUrl,
                        FingerprintPayload.toJson(payload),
                        new FingerprintResponseListener(this),
                        new FingerprintErrorListener(this));

                // A policy of timeout 5000, retry count 2 and backoff multiplier 1.5 becomes a
                // DefaultRetryPolicy(5000, 2, 1.5). Without a policy, Volley's default retry
                // settings apply.
                BSPolicy policy = FRMS.getInstance().getPolicy();

                if (policy != null) {
                    request.setRetryPolicy(new DefaultRetryPolicy(
                            policy.getTimeout(),
                            policy.getRetryCount(),
                            policy.getBackoffMult())
                    );
                } else {
                    request.setRetryPolicy(new DefaultRetryPolicy());
                }

                requestQueue.add(request);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailed(new FingerprintException("NETWORK_ERROR1", ""));
            }
        }

    }

}
