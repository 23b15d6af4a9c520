/*
 * Starts the driver payment flow on ElectronicProofActivity from a tap, and drops taps that
 * AppUtil reports as double clicks.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class ElectronicProofClickListener implements View.OnClickListener {
    
    
    final ElectronicProofActivity activity;
    
    ElectronicProofClickListener(ElectronicProofActivity activity) {
        
        
        this.activity = activity;
    }
    
    
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The early return still calls onClickEventExit, so on both paths every enter is paired
        // with one exit.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        activity.openDriverPay();
        NBSEventTraceEngine.onClickEventExit();
    }
}
