/*
 * Opens the goods detail screen for the ETC product from the ETC home page; the product comes from
 * the configured ETC goods id, not from the tapped view.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.goods.GoodsDetailActivity;
import com.bradeno.lbc.http.ApiConfig;

@NBSInstrumented
class EtcGoodsDetailClickListener implements View.OnClickListener {
    final EtcHomeActivity activity;

    EtcGoodsDetailClickListener(EtcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        // The goods detail screen receives the id under the key goodsId.
        intent.putExtra("goodsId", ApiConfig.ETC_GOODS_ID);
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
