package com.bradeno.tradedriver.trade.ui;

import android.view.View;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.tradedriver.http.task.GoodsRequestTask;
import com.bradeno.tradedriver.trade.model.entity.GoodsAttentionLineInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The followed routes: the answer's list replaces the shown one; with none, the empty layout shows.
 */
class LineListCallback extends GoodsRequestTask {

    final GoodsAttentionLine activity;

    LineListCallback(GoodsAttentionLine activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestType, JSONObject result) {
        activity.loadingDialog.dismiss();
        activity.lineList.clear();
        JSONArray data = getData(result, DATA_TYPE_ARRAY);
        for (int i = 0; data != null && i < data.length(); i++) {
            activity.lineList.add(JsonUtil.fromJsonAnyString(data.optJSONObject(i), GoodsAttentionLineInfo.class));
        }
        // The adapter exists once the right is granted (initListeners); it then shows the new list.
        if (activity.lineAdapter != null) {
            activity.lineAdapter.notifyDataSetChanged();
        }
        activity.noGoodsLayout.setVisibility(activity.lineList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailed(int requestType, String desc) {
        activity.loadingDialog.dismiss();
        activity.showToast(desc);
    }
}
