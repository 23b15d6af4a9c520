/*
 * Shows the dial prompt from TradeUtil when the feedback screen's contact control is tapped,
 * ignoring taps that AppUtil flags as double clicks.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

@NBSInstrumented
class FeedBackContactClickListener implements View.OnClickListener {
    
    
    final FeedBackActivity activity;
    
    FeedBackContactClickListener(FeedBackActivity activity) {
        
        
        this.activity = activity;
    }
    
    
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The guard keeps a quick second tap from opening a second prompt; the trace exit still
        // runs before returning.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        TradeUtil.showDialPrompt(activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
