package com.bradeno.tradedriver.trade.manager;

import com.bradeno.logic.common.ResultHandler;

import org.json.JSONObject;

/**
 * Answer of a TradeOrderApi call for the screen given as owner: onStart before the request goes
 * out, then onSuccess with the answer's data object or onFailure with the message to show. The
 * answers arrive on the main thread and are dropped once the owner activity is finishing.
 */
public class TradeOrderCallback extends ResultHandler {

    public TradeOrderCallback(Object owner) {
        super(owner);
    }

    public void onStart() {
    }

    public void onSuccess(JSONObject result) {
    }

    public void onFailure(String message) {
    }

    @Override
    public final void onSuccess(Object obj) {
        onSuccess(obj instanceof JSONObject ? (JSONObject) obj : new JSONObject());
    }

    @Override
    public final void onFailure(int errCode, String errStr) {
        onFailure(errStr);
    }
}
