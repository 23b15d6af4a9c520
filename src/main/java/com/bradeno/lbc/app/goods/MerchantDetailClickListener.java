/*
 * Opens MerchantDetailActivity with the current merchant's code under "merchantCode" when the
 * bound view is tapped.
 */
package com.bradeno.lbc.app.goods;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.home.MerchantDetailActivity;

@NBSInstrumented
class MerchantDetailClickListener implements View.OnClickListener {

    final GoodsDetailActivity activity;

    MerchantDetailClickListener(GoodsDetailActivity goodsDetailActivity) {
        activity = goodsDetailActivity;
    }

    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // With no merchant set on the activity the tap does nothing, and the trace exit below
        // still runs.
        if (this.activity.merchant != null)
        {
            Intent intent = new Intent(this.activity, MerchantDetailActivity.class);
            intent.putExtra("merchantCode", this.activity.merchant.getMerchantcode());
            this.activity.startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
