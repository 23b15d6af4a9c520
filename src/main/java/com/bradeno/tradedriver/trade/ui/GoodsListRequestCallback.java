package com.bradeno.tradedriver.trade.ui;

import com.bradeno.tradedriver.http.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of a page of goods (loadGoods): the envelope is shown like a page of the followed route's
 * goods, by the screen's goods task ("success" to onSuccess, anything else to onFailed).
 */
class GoodsListRequestCallback implements RequestCallback {

    final GoodsAttentionListActivity activity;

    GoodsListRequestCallback(GoodsAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int id, int status, String response) {
        try {
            JSONObject json = new JSONObject(response);
            if ("success".equals(json.optString("result"))) {
                activity.permissionCallback.onSuccess(id, json);
            } else {
                activity.permissionCallback.onFailed(id, json.optString("msg"));
            }
        } catch (JSONException e) {
            activity.permissionCallback.onFailed(id, e.getMessage());
        }
    }

    @Override
    public void onFailure(int id, int status, String response, Throwable cause) {
        activity.permissionCallback.onFailed(id, response);
    }
}
