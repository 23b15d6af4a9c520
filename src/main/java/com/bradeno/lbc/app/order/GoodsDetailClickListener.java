/*
 * Opens GoodsDetailActivity for the goods shown on GoodsOrderResultActivity, passing goodsDetail's
 * getLbcGoodsId() as the goodsId extra.
 */
package com.bradeno.lbc.app.order;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.goods.GoodsDetailActivity;

@NBSInstrumented
class GoodsDetailClickListener implements View.OnClickListener {
    final GoodsOrderResultActivity activity;

    GoodsDetailClickListener(GoodsOrderResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // While goodsDetail is null the tap opens nothing, which keeps the id lookup from
        // dereferencing null.
        if (activity.goodsDetail != null) {
            Intent intent = new Intent(activity, GoodsDetailActivity.class);
            intent.putExtra("goodsId", activity.goodsDetail.getLbcGoodsId());
            activity.startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
