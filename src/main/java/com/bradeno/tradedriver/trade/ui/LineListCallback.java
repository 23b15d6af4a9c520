/*
 * Request callback for the followed routes: onSuccess turns each element of the answer's data
 * array into a GoodsAttentionLineInfo and posts the list to the activity's handler as MSG_LINES,
 * and onFailed posts the failure text as MSG_FAILED. Going through the handler moves both onto the
 * main thread, where AttentionHandler updates the screen.
 */
package com.bradeno.tradedriver.trade.ui;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.tradedriver.http.task.GoodsRequestTask;
import com.bradeno.tradedriver.trade.model.entity.GoodsAttentionLineInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The followed routes: the answer's list, or the failure's text, goes to the screen's handler. */
class LineListCallback extends GoodsRequestTask {

    final GoodsAttentionLine activity;

    LineListCallback(GoodsAttentionLine activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestType, JSONObject result) {
        List<GoodsAttentionLineInfo> lines = new ArrayList<GoodsAttentionLineInfo>();
        JSONArray data = getData(result, DATA_TYPE_ARRAY);
        // If the data array is missing, the list stays empty and is still posted, so the screen
        // shows its no-goods layout.
        for (int i = 0; data != null && i < data.length(); i++) {
            lines.add(JsonUtil.fromJsonAnyString(data.optJSONObject(i), GoodsAttentionLineInfo.class));
        }
        activity.handler.obtainMessage(AttentionHandler.MSG_LINES, lines).sendToTarget();
    }

    @Override
    public void onFailed(int requestType, String desc) {
        activity.handler.obtainMessage(AttentionHandler.MSG_FAILED, desc).sendToTarget();
    }
}
