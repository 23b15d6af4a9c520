/*
 * Fills a BaseResponse from a JSON response string and names the status codes that the request
 * flow reports.
 */
package com.bradeno.pratylibrary.http;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.baselib.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class ResponseParser {
    public static final String CODE_SUCCESS = "200";
    public static final int CODE_SERVER_ERROR = 500;
    public static final int CODE_PARSE_ERROR = 501;
    public static final int CODE_GATEWAY_ERROR = 502;
    /**
     * 1000 and 2001 also appear as literals in HttpRequester and the failure tasks, so keep them
     * in step.
     */
    public static final int CODE_NETWORK_UNAVAILABLE = 1000;
    public static final int CODE_NETWORK_UNSTABLE = 2001;

    /**
     * Only a JSONException is caught; it sets status 501 and a fixed server-error message, and any
     * other exception reaches the caller.
     */
    public static void parseResponse(BaseResponse baseResponse, String responseStr) {
        LogUtil.log("result=========>" + responseStr);
        try {
            JSONObject rootjs = NBSJSONObjectInstrumentation.init(responseStr);
            BeanJsonUtils.fillBean(baseResponse, rootjs);
        } catch (JSONException e) {
            Log.w(ResponseParser.class.getSimpleName(), e.getMessage());
            baseResponse.setHttpStatus(CODE_PARSE_ERROR);
            baseResponse.setMsg("服务器异常");
        }
    }
}
