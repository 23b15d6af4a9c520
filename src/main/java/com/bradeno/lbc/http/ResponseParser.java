/*
 * Fills a BaseResponse in place from a JSON string through BeanJsonUtils. On a parse or mapping
 * failure it logs a warning and marks the object with HTTP_PARSE_ERROR and an empty message
 * instead of throwing.
 */
package com.bradeno.lbc.http;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据解析
 *
 */
@NBSInstrumented
public class ResponseParser {
    /**
     * Status codes set through setHttpStatus; ResultCallback applies HTTP_NETWORK_ERROR when a
     * request fails.
     */
    public static final int HTTP_OK = 200;
    public static final int HTTP_SERVER_ERROR = 500;
    public static final int HTTP_PARSE_ERROR = 501;
    public static final int HTTP_NETWORK_ERROR = 502;

    public static void parse(BaseResponse entity, String resultString) {
        try {
            JSONObject jobj = NBSJSONObjectInstrumentation.init(resultString) ;
            BeanJsonUtils.fromJson(entity, jobj);
        } catch (JSONException e) {
            Log.w(ResponseParser.class.getSimpleName(), e.getMessage());
            entity.setHttpStatus(HTTP_PARSE_ERROR);
            entity.setMsg("");
        } catch (Exception e) {
            Log.w(ResponseParser.class.getSimpleName(), "" + e.getMessage());
            entity.setHttpStatus(HTTP_PARSE_ERROR);
            entity.setMsg("");
        }
    }
}
