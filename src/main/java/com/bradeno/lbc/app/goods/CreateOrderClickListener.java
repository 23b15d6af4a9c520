/*
 * Handles the create-order button. When goods details are loaded it records a "goodsAddOrder"
 * event, and in every case it then calls submitOrder on the activity.
 */
package com.bradeno.lbc.app.goods;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
class CreateOrderClickListener implements View.OnClickListener {
    final GoodsCommitOrderActivity activity;

    CreateOrderClickListener(GoodsCommitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (activity.goodsDetail != null) {
            Map<String, String> scanGoodsMap = new HashMap<String, String>();
            scanGoodsMap.put("lbcGoodsSortId", activity.goodsDetail.getLbcGoodsSortId());
            activity.trackEvent("goodsAddOrder","创建商品订单");
        }
        // submitOrder runs even when goodsDetail is null; only the tracking depends on it.
        activity.submitOrder();

        NBSEventTraceEngine.onClickEventExit();
    }
}
