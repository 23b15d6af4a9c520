/*
 * Writes a response to the cache on a pool thread. It serializes the object to JSON with
 * BeanJsonUtils and stores the text in AppPrefs under the requester's cache key, where
 * CachedResponseTask later reads it back.
 */
package com.bradeno.lbc.http;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.util.AppPrefs;

import org.json.JSONObject;

@NBSInstrumented
class ResponseSaveTask implements Runnable {
    final BaseResponse response;
    final ResultCallback owner;

    ResponseSaveTask(ResultCallback owner, BaseResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        JSONObject json = new JSONObject();
        BeanJsonUtils.toJson(this.response, json);
        AppPrefs.put(this.owner.requester.getCacheKey(this.owner.request), !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString(json));
    }
}
