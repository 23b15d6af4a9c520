/*
 * Adapts a GET listener that receives the body as a string to a caller's listener that wants
 * either the unwrapped string or a bean of responseType. Each of the three entry points first
 * records the call through TrackerConfig.recordHttpWithParams with the tag "asyncGet", the start
 * time fixed at construction and the current time. It then branches on responseType. For
 * String.class the caller's callback runs at once, on whatever thread called in. For any other
 * type the outcome is wrapped in one of the Get*Runnable tasks, which hold this object and read
 * its callback and client when they run on the handler's thread.
 */
package com.bradeno.http;

import android.os.Handler;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.jsonp.JsonpUnwrapper;
import com.bradeno.net.listener.SimpleResponseListener;
import com.bradeno.tracker.TrackerConfig;

import java.util.Map;

import okhttp3.Headers;

// String results go straight to the callback; parsed beans are delivered through the handler.
@NBSInstrumented
class AsyncGetCallback implements SimpleResponseListener<String> {
    final HttpClient client;
    final String url;
    final Map params;
    final long startTime;
    final Class<?> responseType;
    /**
     * May be null; every path then drops the outcome after tracking, and the posted tasks check
     * for null themselves.
     */
    final SimpleResponseListener callback;
    /**
     * Must be non-null whenever responseType is not String.class, because each of those branches
     * posts to it.
     */
    final Handler handler;

    AsyncGetCallback(HttpClient httpClient, String url, Map params, long startTime, Class responseType, SimpleResponseListener callback, Handler handler) {
        this.client = httpClient;
        this.url = url;
        this.params = params;
        this.startTime = startTime;
        this.responseType = responseType;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void onSuccess(int requestId, int respCode, String body, Headers headers) {
        TrackerConfig.recordHttpWithParams(this.url, this.params, null, "asyncGet", this.startTime, System.currentTimeMillis(), respCode, body, null);
        String unwrap;
        try {
            if (this.responseType == String.class) {
                // The client's encrypt field is read on every call, so a change to it affects
                // responses still in flight.
                unwrap = JsonpUnwrapper.unwrap(body, this.client.encrypt);
                if (this.callback != null) {
                    this.callback.onSuccess(requestId, respCode, unwrap, headers);
                    return;
                }
                return;
            }
            // Needs an accessible no-argument constructor. InstantiationException,
            // IllegalAccessException and any parse exception fall to the catch, as does the
            // NullPointerException raised here when responseType is null.
            Object result = this.responseType.newInstance();
            BeanJsonUtils.fillFromJson(result, NBSJSONObjectInstrumentation.init(JsonpUnwrapper.unwrap(body, this.client.encrypt)));
            // The bean is built and filled on the calling thread; only its delivery moves to the
            // handler thread.
            this.handler.post(new GetResultRunnable(this, requestId, respCode, result, headers));
        } catch (Exception e) {
            // Records the same call a second time, now with a null body and the exception, so a
            // parse failure leaves two tracker entries for one response.
            TrackerConfig.recordHttpWithParams(this.url, this.params, null, "asyncGet", this.startTime, System.currentTimeMillis(), respCode, null, e);
            // The String branch lands here when unwrapping throws or when callback.onSuccess
            // itself throws, so the same callback can receive onSuccess and then onFailure.
            if (this.responseType == String.class) {
                if (this.callback != null) {
                    this.callback.onFailure(requestId, e);
                }
                return;
            }
            this.handler.post(new GetErrorRunnable(this, requestId, e));
        }
    }

    @Override
    public void onError(int requestId, int respCode, String body) {
        TrackerConfig.recordHttpWithParams(this.url, this.params, null, "asyncGet", this.startTime, System.currentTimeMillis(), respCode, body, null);
        if (this.responseType == String.class) {
            if (this.callback != null) {
                this.callback.onError(requestId, respCode, JsonpUnwrapper.unwrap(body, this.client.encrypt));
            }
            return;
        }
        // The body is passed raw; GetBodyRunnable unwraps it later, on the handler thread.
        this.handler.post(new GetBodyRunnable(this, requestId, respCode, body));
    }

    @Override
    public void onFailure(int requestId, Exception exception) {
        // No response exists on this path, so the recorded code is -1 and the recorded body is
        // null.
        TrackerConfig.recordHttpWithParams(this.url, this.params, null, "asyncGet", this.startTime, System.currentTimeMillis(), -1, null, exception);
        if (this.responseType == String.class) {
            if (this.callback != null) {
                this.callback.onFailure(requestId, exception);
            }
            return;
        }
        this.handler.post(new GetFailureRunnable(this, requestId, exception));
    }
}
