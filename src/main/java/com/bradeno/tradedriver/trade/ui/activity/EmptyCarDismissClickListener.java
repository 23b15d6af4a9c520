/*
 * Closes the EmptyCar screen's picker dialog when its cancel control is tapped, inside the tracing
 * hooks.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EmptyCarDismissClickListener implements View.OnClickListener {
    
    
    final EmptyCar car;
    
    EmptyCarDismissClickListener(EmptyCar car) {
        
        
        
        this.car = car;
    }
    
    
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Dismissing applies no selection, so timeText keeps its previous value.
        car.pickerDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
