package com.bradeno.tradedriver.common.util;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.logic.common.BaseMsg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a service answer ({"result":…,"msg":…,"data":…}) into its BaseMsg type, field by field.
 */
public class JsonParser {

    /**
     * Fills msg from the answer text; text that is no JSON object marks msg as failed.
     */
    public static void parse(BaseMsg msg, String json) {
        try {
            if (json != null) {
                BeanJsonUtils.fromJson(msg, new JSONObject(json));
                return;
            }
        } catch (JSONException e) {
            // falls through to the failed answer
        }
        msg.setResult("error");
        msg.setMsg("数据解析失败");
    }

    /**
     * Whether a failure message tells of the network (no connection, time-out) rather than of the
     * service.
     */
    public static boolean isNetworkError(String message) {
        return message != null && message.contains("网络");
    }
}
