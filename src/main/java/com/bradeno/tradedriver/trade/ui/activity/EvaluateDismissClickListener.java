package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EvaluateDismissClickListener implements View.OnClickListener {
    
    
    final EvaluateActivity activity;
    
    EvaluateDismissClickListener(EvaluateActivity activity) {
        
        
        this.activity = activity;
    }
    
    
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Closes the tip dialog only. There is no double-click guard, so repeated taps just call
        // dismiss again.
        activity.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
