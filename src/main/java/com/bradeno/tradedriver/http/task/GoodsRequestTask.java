package com.bradeno.tradedriver.http.task;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer of a request sent through RequestHelper: the server's JSON envelope on success, or the
 * failure text, each under the request type the caller passed.
 */
public abstract class GoodsRequestTask {

    /** getData's type for the envelope's "data" list. */
    public static final int DATA_TYPE_ARRAY = 1;

    protected int requestType;

    public GoodsRequestTask() {
    }

    public GoodsRequestTask(int requestType) {
        this.requestType = requestType;
    }

    /** A cached answer; nothing is cached by RequestHelper, so only subclasses that cache call it. */
    public void onCacheSuccess(JSONObject result) {
    }

    /** The server answered "success"; result is the whole envelope. */
    public abstract void onSuccess(int requestType, JSONObject result);

    /** The server answered an error, or the request got no answer; desc is the message. */
    public void onFailed(int requestType, String desc) {
    }

    /** The envelope's "data" as a list, or null when it holds none. */
    public JSONArray getData(JSONObject result, int dataType) {
        if (result == null || dataType != DATA_TYPE_ARRAY) {
            return null;
        }
        return result.optJSONArray("data");
    }
}
