package com.bradeno.tradedriver.trade.ui;

import com.bradeno.tradedriver.http.RequestCallback;
import com.cyvedex.project.uc.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of the followed-routes right (508): a "success" envelope grants it, any other envelope
 * carries the reason it is refused. Both go to the screen's handler, as does a request that failed.
 */
class LinePermissionCallback implements RequestCallback {

    final GoodsAttentionLine activity;

    LinePermissionCallback(GoodsAttentionLine activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int id, int status, String response) {
        try {
            JSONObject json = new JSONObject(response);
            if ("success".equals(json.optString("result"))) {
                activity.handler.sendEmptyMessage(AttentionHandler.MSG_PERMITTED);
            } else {
                activity.handler.obtainMessage(AttentionHandler.MSG_NOT_PERMITTED, json.optString("msg")).sendToTarget();
            }
        } catch (JSONException e) {
            onFailure(id, status, response, e);
        }
    }

    @Override
    public void onFailure(int id, int status, String response, Throwable cause) {
        activity.handler.obtainMessage(AttentionHandler.MSG_FAILED, activity.getString(R.string.http_error)).sendToTarget();
    }
}
