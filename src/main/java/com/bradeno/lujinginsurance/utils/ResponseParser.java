/*
 * Fills a BaseMsg from a JSON string. When parsing fails, it logs a warning and sets a generic
 * server-error message instead of throwing.
 */
package com.bradeno.lujinginsurance.utils;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.logic.common.BaseMsg;

import org.json.JSONException;

@NBSInstrumented
public class ResponseParser
{
    /**
     * 请求成功返回码
     */
    public static final int SUCCESS_CODE = 200;
    
    /**
     * 服务器内部异常
     */
    public static final int SERVER_ERROR_CODE = 500;
    
    public static final int NOT_IMPLEMENTED_CODE = 501;
    
    public static final int BAD_GATEWAY_CODE = 502;
    
    public static void parseJsonInto(BaseMsg baseMsg, String jsonStr)
    {
        try
        {
            // The text passes through the NBS instrumentation helper before BeanJsonUtils copies
            // its fields into baseMsg, which must be non-null.
            BeanJsonUtils.jsonToBean(baseMsg, NBSJSONObjectInstrumentation.init(jsonStr));
        }
        catch (JSONException e)
        {
            Log.w(ResponseParser.class.getSimpleName(), e.getMessage());
            
            baseMsg.setMsg("服务器异常");
        }
    }
}
