/*
 * Opens GoodsBelongMerchantListActivity for the goods shown in GoodsDetailActivity when the bound
 * view is tapped, passing the goods id under the "goodsId" extra.
 */
package com.bradeno.lbc.app.goods;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.merchant.GoodsBelongMerchantListActivity;

@NBSInstrumented
class BelongMerchantClickListener implements View.OnClickListener {

    final GoodsDetailActivity activity;

    BelongMerchantClickListener(GoodsDetailActivity goodsDetailActivity) {
        activity = goodsDetailActivity;
    }

    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent(this.activity, GoodsBelongMerchantListActivity.class);
        // goodsId is read from the activity at tap time, not at construction, so a value set after
        // this listener was built is still sent.
        intent.putExtra("goodsId", this.activity.goodsId);
        this.activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
