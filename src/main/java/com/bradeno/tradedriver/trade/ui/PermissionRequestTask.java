package com.bradeno.tradedriver.trade.ui;

import android.view.View;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.tradedriver.http.task.GoodsRequestTask;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Goods on the followed route, shown on the main thread (answers arrive on the network's): a page
 * from the first record (skipCount 0) replaces the list, a later page is added to it; the answer's
 * count is the route's total, which load-more compares with.
 */
class PermissionRequestTask extends GoodsRequestTask {

    final GoodsAttentionListActivity activity;

    PermissionRequestTask(GoodsAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestType, final JSONObject result) {
        final List<GoodsInfo> page = new ArrayList<GoodsInfo>();
        JSONArray data = getData(result, DATA_TYPE_ARRAY);
        for (int i = 0; data != null && i < data.length(); i++) {
            page.add(JsonUtil.fromJsonAnyString(data.optJSONObject(i), GoodsInfo.class));
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.loadingDialog.dismiss();
                activity.isLoading = false;
                activity.loadCount = result.optInt("count", activity.loadCount);
                if (activity.skipCount == 0) {
                    activity.goodsList.clear();
                }
                activity.goodsList.addAll(page);
                activity.goodsAdapter.notifyDataSetChanged();
                activity.noGoodsLayout.setVisibility(activity.goodsList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onFailed(int requestType, final String desc) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.loadingDialog.dismiss();
                activity.isLoading = false;
                activity.showToast(desc);
            }
        });
    }
}
