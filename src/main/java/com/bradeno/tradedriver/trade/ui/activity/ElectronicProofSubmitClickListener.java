/*
 * Starts the trade payment flow on ElectronicProofActivity from a tap; it differs from
 * ElectronicProofClickListener only in calling openTradePay.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class ElectronicProofSubmitClickListener implements View.OnClickListener {
    
    
    final ElectronicProofActivity activity;
    
    ElectronicProofSubmitClickListener(ElectronicProofActivity activity) {
        
        
        this.activity = activity;
    }
    
    
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A tap that AppUtil flags as a double click ends the trace and returns, so openTradePay
        // runs at most once per accepted tap.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        activity.openTradePay();
        NBSEventTraceEngine.onClickEventExit();
    }
}
