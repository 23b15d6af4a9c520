package com.soldavan.cardsdk.service;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of a card service call, handed to the caller as JSON text:
 * {"result": code (0 = success), "desc": text, "data": object}.
 */
public class CallMethodResponse {

    private int resultCode;
    private String resultInfo = "";
    private JSONObject data;

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("result", String.valueOf(resultCode));
            json.put("desc", resultInfo == null ? "" : resultInfo);
            json.put("data", data == null ? new JSONObject() : data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
