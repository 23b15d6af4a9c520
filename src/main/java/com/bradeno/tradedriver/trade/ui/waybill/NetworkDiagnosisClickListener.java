/*
 * Click listener that runs the proxy SDK's network diagnosis for GoodsHomeFragment's activity,
 * with tracing hooks around it.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;

import com.mato.sdk.proxy.Proxy;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NetworkDiagnosisClickListener implements View.OnClickListener {

    final GoodsHomeFragment goodsFragment;

    NetworkDiagnosisClickListener(GoodsHomeFragment goodsFragment) {
        this.goodsFragment = goodsFragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 网络诊断
        try {
            Proxy.networkDiagnosis(goodsFragment.getActivity());
        } catch (Exception e) {
            // Ignore
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
