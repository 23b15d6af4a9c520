package com.bradeno.tradedriver.trade.ui;

import android.view.View;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.tradedriver.http.task.GoodsRequestTask;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Goods on the followed route: a page from the first record (skipCount 0) replaces the list, a later
 * page is added to it; the answer's count is the route's total, which load-more compares with.
 */
class PermissionRequestTask extends GoodsRequestTask {

    final GoodsAttentionListActivity activity;

    PermissionRequestTask(GoodsAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestType, JSONObject result) {
        activity.loadingDialog.dismiss();
        activity.isLoading = false;
        activity.loadCount = result.optInt("count", activity.loadCount);
        if (activity.skipCount == 0) {
            activity.goodsList.clear();
        }
        JSONArray data = getData(result, DATA_TYPE_ARRAY);
        for (int i = 0; data != null && i < data.length(); i++) {
            activity.goodsList.add(JsonUtil.fromJsonAnyString(data.optJSONObject(i), GoodsInfo.class));
        }
        activity.goodsAdapter.notifyDataSetChanged();
        activity.noGoodsLayout.setVisibility(activity.goodsList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailed(int requestType, String desc) {
        activity.loadingDialog.dismiss();
        activity.isLoading = false;
        activity.showToast(desc);
    }
}
