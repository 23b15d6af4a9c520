/*
 * Opens the goods list of the current merchant when clicked, passing activity.merchantCode as
 * "merchantCode". GoodsListActivity is started for a result under request code 32, so its answer
 * comes back through the activity's onActivityResult.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.goods.GoodsListActivity;

/**
 * 浏览商户商品列表
 */
@NBSInstrumented
class MerchantGoodsClickListener implements View.OnClickListener {
    final MerchantDetailActivity activity;

    MerchantGoodsClickListener(MerchantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, GoodsListActivity.class);
        intent.putExtra("merchantCode", activity.merchantCode);
        activity.startActivityForResult(intent, 32);
        NBSEventTraceEngine.onClickEventExit();
    }
}
