/*
 * Listens for NetManager's string results on the POST side of HttpRequester's posted route. On
 * success it builds an entity from entityClass, runs the body through JsonpUnwrapper.unwrap,
 * parses the JSON into it and posts DeliverCallbackResponseTask to handler; parse errors, onError
 * and onFailure post their own failure tasks instead. The tasks read this object's fields, so
 * results reach the callback on the handler's thread.
 */
package com.bradeno.pratylibrary.http;

import android.content.Context;
import android.os.Handler;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.jsonp.JsonpUnwrapper;
import com.bradeno.net.listener.SimpleResponseListener;

import org.json.JSONObject;

import okhttp3.Headers;

@NBSInstrumented
class TypedCallbackListener implements SimpleResponseListener<String> {
    final HttpRequester requester;
    final HttpRequester.Callback2 callback;
    final Class entityClass;
    final Handler handler;
    final Context context;

    /**
     * The argument order differs from TypedResponseListener's constructor: callback comes second
     * here.
     */
    TypedCallbackListener(HttpRequester requester, HttpRequester.Callback2 callback, Class entityClass, Handler handler, Context context) {
        this.requester = requester;
        this.callback = callback;
        this.entityClass = entityClass;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onSuccess(int requestCode, int status, String response, Headers responseHeaders) {
        // A null callback skips parsing entirely, so nothing is posted.
        if (callback != null) {
            try {
                // entityClass needs an accessible no-argument constructor; otherwise the catch
                // posts a parse failure.
                Object result = this.entityClass.newInstance();
                response = JsonpUnwrapper.unwrap(response, false);
                JSONObject rootjs = NBSJSONObjectInstrumentation.init(response);
                BeanJsonUtils.fillBean(result, rootjs);
                this.handler.post(new DeliverCallbackResponseTask(this, result, status));
            } catch (Exception e) {
                if (callback != null) {
                    this.handler.post(new CallbackParseFailureTask(this, requestCode));
                }
            }
        }
    }

    @Override
    public void onError(int requestCode, int status, String errMsg) {
        if (callback != null) {
            this.handler.post(new CallbackRequestFailureTask(this, requestCode));
        }
    }

    @Override
    public void onFailure(int requestCode, Exception e) {
        if (callback != null) {
            this.handler.post(new CallbackExceptionTask(this, requestCode));
        }
    }
}
