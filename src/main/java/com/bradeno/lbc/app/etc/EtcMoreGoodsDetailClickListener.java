/*
 * Opens the goods detail for the configured ETC product from the more page, matching the home
 * page's goods listener.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.goods.GoodsDetailActivity;
import com.bradeno.lbc.http.ApiConfig;

@NBSInstrumented
class EtcMoreGoodsDetailClickListener implements View.OnClickListener {
    final EtcHomeMoreActivity activity;

    EtcMoreGoodsDetailClickListener(EtcHomeMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        // The id comes from ApiConfig, not from the view, so every tap shows the same product;
        // changing the product means changing that constant.
        intent.putExtra("goodsId", ApiConfig.ETC_GOODS_ID);
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
