/*
 * Adapts a POST listener that receives the body as a string to a caller's listener that wants
 * either the unwrapped string or a bean of responseType. Every entry point first records the call
 * through TrackerConfig with the request params, the request headers and a tag built from
 * isSimple. It then splits on responseType. With String.class the callback is called directly on
 * the current thread. With any other type a Post*Runnable is posted to handler; the runnable keeps
 * a reference to this object and reaches callback and client through it at run time.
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

@NBSInstrumented
class AsyncPostCallback implements SimpleResponseListener<String> {
    final HttpClient client;
    final String url;
    /**
     * Request headers, used only for tracking. Inside onSuccess the parameter named headers
     * shadows this field; that parameter is the response's Headers and is what reaches the
     * callback.
     */
    final Map headers;
    final boolean isSimple;
    final Map params;
    final long startTime;
    final Class<?> responseType;
    /**
     * May be null, in which case results and errors are tracked and then dropped.
     */
    final SimpleResponseListener callback;
    final Handler handler;

    AsyncPostCallback(HttpClient httpClient, String url, Map params, Map headers, boolean isSimple, long startTime, Class responseType, SimpleResponseListener callback, Handler handler) {
        this.client = httpClient;
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.isSimple = isSimple;
        this.startTime = startTime;
        this.responseType = responseType;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void onSuccess(int requestId, int respCode, String body, Headers headers) {
        // The boolean is joined as text, so isSimple true gives the tag "asyncPosttrue" and false
        // gives "asyncPostfalse".
        TrackerConfig.recordHttpWithParams(this.url, this.params, this.headers, "asyncPost" + this.isSimple, this.startTime, System.currentTimeMillis(), respCode, body, null);
        String result;
        try {
            if (this.responseType == String.class) {
                result = JsonpUnwrapper.unwrap(body, this.client.encrypt);
                if (this.callback != null) {
                    this.callback.onSuccess(requestId, respCode, result, headers);
                    return;
                }
                return;
            }
            // Requires an accessible no-argument constructor. A failure here, in unwrapping or in
            // filling the bean, goes to the catch; a null responseType does as well, through a
            // NullPointerException.
            Object bean = this.responseType.newInstance();
            BeanJsonUtils.fillFromJson(bean, NBSJSONObjectInstrumentation.init(JsonpUnwrapper.unwrap(body, this.client.encrypt)));
            // Parsing stays on the calling thread; only the callback invocation is moved to the
            // handler thread.
            this.handler.post(new PostResultRunnable(this, requestId, respCode, bean, headers));
        } catch (Exception e) {
            // Only the callback learns of this exception; the tracker entry written at the top of
            // onSuccess stays as recorded, with the body. This includes an exception thrown by
            // callback.onSuccess in the String branch.
            if (this.responseType == String.class) {
                if (this.callback != null) {
                    this.callback.onFailure(requestId, e);
                    return;
                }
                return;
            }
            this.handler.post(new PostErrorRunnable(this, requestId, e));
        }
    }

    @Override
    public void onError(int requestId, int respCode, String body) {
        TrackerConfig.recordHttpWithParams(this.url, this.params, this.headers, "asyncPost" + this.isSimple, this.startTime, System.currentTimeMillis(), respCode, body, null);
        if (this.responseType == String.class) {
            if (this.callback != null) {
                this.callback.onError(requestId, respCode, JsonpUnwrapper.unwrap(body, this.client.encrypt));
            }
        }
        else {
            // The body is handed over raw and unwrapped by PostBodyRunnable on the handler thread.
            this.handler.post(new PostBodyRunnable(this, requestId, respCode, body));
        }
    }

    @Override
    public void onFailure(int requestId, Exception exception) {
        // Without a response there is no code or body, so -1 and null are recorded next to the
        // exception.
        TrackerConfig.recordHttpWithParams(this.url, this.params, this.headers, "asyncPost" + this.isSimple, this.startTime, System.currentTimeMillis(), -1, null, exception);
        if (this.responseType == String.class) {
            if (this.callback != null) {
                this.callback.onFailure(requestId, exception);
            }
            return;
        }
        this.handler.post(new PostFailureRunnable(this, requestId, exception));
    }
}
