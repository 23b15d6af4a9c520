package com.bradeno.square.entity;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer envelope of the square's services: {"result":"success"|"error","code":…,"msg":…,
 * "data":…,"count":…}. Every field is kept as text (data as its raw JSON) so callers parse data
 * into their own types; the async HTTP client fills the same fields by name.
 */
public class BaseResult {

    private String result;
    private String code;
    private String msg;
    private String data;
    private String count;

    public BaseResult() {
    }

    /**
     * A body that is empty or not JSON gives a failed result with no msg.
     */
    public BaseResult(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            result = text(object, "result");
            code = text(object, "code");
            msg = text(object, "msg");
            data = text(object, "data");
            count = text(object, "count");
        } catch (JSONException e) {
            result = null;
        }
    }

    private static String text(JSONObject object, String name) {
        return object.isNull(name) ? null : object.optString(name);
    }

    public boolean getResult() {
        return "success".equals(result);
    }

    public boolean isSuccess() {
        return getResult();
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public String getCount() {
        return count;
    }
}
