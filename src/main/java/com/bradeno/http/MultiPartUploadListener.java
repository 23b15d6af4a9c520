/*
 * Adapts a multipart upload's string results for the first HttpClient.upload overload: each event
 * is logged with the tracker, then delivered to the caller's ResponseListener. When the requested
 * type is String, delivery happens at once on the thread that raised the event. For any other type
 * it is posted to the main-looper Handler as an Upload task, and success bodies are turned into a
 * bean of that type.
 */
package com.bradeno.http;

import android.os.Handler;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.jsonp.JsonpUnwrapper;
import com.bradeno.net.listener.ResponseListener;
import com.bradeno.tracker.TrackerConfig;

import java.util.Map;

import okhttp3.Headers;

@NBSInstrumented
class MultiPartUploadListener implements ResponseListener<String> {
    final String url;
    /**
     * Type the caller asked for; String.class selects direct delivery, anything else selects JSON
     * binding and Handler posting.
     */
    final Class responseClass;
    final Handler handler;
    final long startTime;
    final Map params;
    final boolean needContentType;
    final ResponseListener callback;
    final HttpClient client;

    MultiPartUploadListener(HttpClient client, String url, Map params, boolean needContentType, long startTime,
            Class responseClass, ResponseListener responseCallback, Handler handler) {
        this.client = client;
        this.url = url;
        this.params = params;
        this.needContentType = needContentType;
        this.startTime = startTime;
        this.responseClass = responseClass;
        this.callback = responseCallback;
        this.handler = handler;
    }

    @Override
    public void onSuccess(int requestId, int subCode, String data, Headers headers) {
        TrackerConfig.recordHttpWithParams(this.url, this.params, null,
                "asyncMultiPartUploadExtra" + this.needContentType, this.startTime,
                System.currentTimeMillis(), subCode, data, null);
        try {
            if (this.responseClass == String.class) {
                String responseObject = JsonpUnwrapper.unwrap(data, this.client.encrypt);
                if (this.callback != null) {
                    this.callback.onSuccess(requestId, subCode, responseObject, headers);
                    return;
                }
                return;
            }
            // Needs an accessible no-argument constructor; an exception here, in JSON parsing or
            // in filling the bean lands in the catch below and becomes a failure.
            Object bean = this.responseClass.newInstance();
            BeanJsonUtils.fillFromJson(bean, NBSJSONObjectInstrumentation.init(JsonpUnwrapper.unwrap(data,
                    this.client.encrypt)));
            this.handler.post(new UploadObjectTask(this, requestId, subCode, bean, headers));
        } catch (Exception e) {
            if (this.responseClass == String.class) {
                if (this.callback != null) {
                    this.callback.onFailure(requestId, e);
                }
            } else {
                this.handler.post(new UploadFailureTask(this, requestId, e));
            }
        }
    }

    @Override
    public void onError(int requestId, int subCode, String msg) {
        TrackerConfig.recordHttpWithParams(this.url, this.params, null,
                "asyncMultiPartUploadExtra" + this.needContentType, this.startTime,
                System.currentTimeMillis(), subCode, msg, null);
        // In the String path the body is unwrapped before delivery; the posted task unwraps it
        // later on the main thread instead.
        if (this.responseClass == String.class) {
            if (this.callback != null) {
                this.callback.onError(requestId, subCode, JsonpUnwrapper.unwrap(msg, this.client.encrypt));
            }
        } else {
            this.handler.post(new UploadStringTask(this, requestId, subCode, msg));
        }
    }

    @Override
    public void onFailure(int requestId, Exception error) {
        TrackerConfig.recordHttpWithParams(this.url, this.params, null,
                "asyncMultiPartUploadExtra" + this.needContentType, this.startTime,
                System.currentTimeMillis(), -1, null, error);
        if (this.responseClass == String.class) {
            if (this.callback != null) {
                this.callback.onFailure(requestId, error);
            }
        } else {
            this.handler.post(new UploadExceptionTask(this, requestId, error));
        }
    }

    @Override
    public void onProgress(long current, long total, boolean done) {
        // Progress is not tracked; it follows the same String-or-post split as the other events.
        if (this.responseClass == String.class) {
            if (this.callback != null) {
                this.callback.onProgress(current, total, done);
            }
        } else {
            this.handler.post(new UploadProgressTask(this, current, total, done));
        }
    }
}
