/*
 * Consumes every touch on the view it is attached to.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class FinishGoodsTouchListener implements View.OnTouchListener {
    
    
    final FinishGoodsActivity activity;
    
    FinishGoodsTouchListener(FinishGoodsActivity activity) {
        
        
        this.activity = activity;
    }
    
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks the event handled, so the view's own touch handling never receives
        // it.
        return true;
    }
}
