/*
 * Listens for NetManager's string results on the GET side of HttpRequester's posted route. On
 * success it instantiates entityClass, runs the body through JsonpUnwrapper.unwrap, parses it as
 * JSON, fills the entity and posts DeliverResponseTask to handler; parse errors, onError and
 * onFailure post failure tasks. Those tasks read this object's fields, so the callback runs on the
 * handler's thread.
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
class TypedResponseListener implements SimpleResponseListener<String> {
    final HttpRequester requester;
    final Class entityClass;
    final Handler handler;
    final HttpRequester.Callback2 callback;
    final Context context;

    TypedResponseListener(HttpRequester requester, Class entityClass, Handler handler, HttpRequester.Callback2 callback, Context context) {
        this.requester = requester;
        this.entityClass = entityClass;
        this.handler = handler;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(int requestCode, int status, String response, Headers responseHeaders) {
        // Parsing runs even with a null callback; DeliverResponseTask performs that check.
        try {
            Object result = this.entityClass.newInstance();
            response = JsonpUnwrapper.unwrap(response, false);
            JSONObject rootjs = NBSJSONObjectInstrumentation.init(response);
            BeanJsonUtils.fillBean(result, rootjs);
            this.handler.post(new DeliverResponseTask(this, result, status));
        } catch (Exception e) {
            // Any exception, including a missing no-argument constructor or malformed JSON, ends
            // here; the request code, not the transport status, is passed on.
            if (callback != null) {
                this.handler.post(new ParseFailureTask(this, requestCode));
            }
        }
    }

    @Override
    public void onError(int requestCode, int status, String errMsg) {
        if (callback != null) {
            this.handler.post(new RequestFailureTask(this, requestCode));
        }
    }

    @Override
    public void onFailure(int requestCode, Exception e) {
        if (callback != null) {
            this.handler.post(new ExceptionTask(this, requestCode));
        }
    }
}
